/*
 * Completes a coin purchase once its consume call reports back. A failure leaves a retry hint on
 * the progress bar. On success the token is marked consumed, and then, on the UI thread, the order
 * is written to Firestore, plus the coin and leaderboard documents for a logged-in user. Only when
 * every write succeeds is the result dialog shown and, for a logged-in user, the coin count
 * fetched again. Any failure shows the store error, keyed by the order id or the token.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import notices.Notice;
import payments.PurchaseCallback;
import se.fenvefen.tws.DonateActivity;

/**
 * Consume result of a coin purchase (kind 3: just bought, 1: found by the update check). A consumed
 * purchase is marked complete, recorded under "orders", and credited to the user's coins and
 * leaderboard entry when logged in; then the result dialog is shown.
 */
public final class PurchaseListener implements PurchaseCallback {
    public final int kind;
    public final DonateActivity activity;
    public final Purchase purchase;

    public PurchaseListener(DonateActivity activity, Purchase purchase, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void a(x6.f_2 result, String token) {
        DonateActivity activity = this.activity;
        // Any code but 0 stops here, before the token is marked consumed; the notice asks the user
        // to press Update to retry.
        if (result.a != 0) {
            activity.runOnUiThread(() -> Notice.make(activity.progressBar,
                    "Error " + result.a + " while completing the purchase, press Update to retry", -1).show());
            return;
        }
        // The token is recorded as consumed before any Firestore write starts, so a later write
        // failure still leaves it marked.
        activity.prefs.markCoinsConsumed(token);
        activity.runOnUiThread(() -> credit(token));
    }

    public void credit(String token) {
        DonateActivity activity = this.activity;
        String username = activity.prefs.getUsername();
        boolean loggedIn = activity.prefs.hasCredentials();
        // The coin count is only passed to the completion dialog; it plays no part in the writes.
        int coins = DonateActivity.countCoins(this.purchase.d());
        String orderId = this.purchase.a().trim();
        // Purchases without an order id are identified by their token.
        boolean useToken = orderId.isEmpty();
        String id = useToken ? token : orderId;
        HashMap<String, Object> order;
        try {
            // A logged-out purchase is built with a null username; a SecurityException here shows
            // the store error and no document is written.
            order = activity.buildOrderData(this.purchase, loggedIn ? username : null);
        } catch (SecurityException e) {
            activity.showStoreError(id);
            return;
        }
        FirebaseFirestore firestore = FirebaseFirestore.b();
        List<Task<Void>> writes = new ArrayList<>();
        writes.add(firestore.a("orders").a(id).b(order));
        // For a logged-in user the same coin params go to user_coins and, merged into the user's
        // info map, to rewards_toplist, both keyed by username.
        if (loggedIn) {
            writes.add(firestore.a("user_coins").a(username).set(DonateActivity.buildCoinParams(this.purchase, username), true));
            HashMap<String, Object> entry = activity.buildUserInfo(username);
            entry.putAll(DonateActivity.buildCoinParams(this.purchase, username));
            writes.add(firestore.a("rewards_toplist").a(username).set(entry, true));
        }
        // whenAll succeeds only when every write succeeds, so one failed write shows the store
        // error even if the other writes went through.
        Tasks.whenAll(writes)
                .addOnSuccessListener(unused -> {
                    activity.showPurchaseComplete(useToken, id, loggedIn, coins);
                    if (loggedIn) {
                        activity.fetchUserCoins();
                    }
                })
                .addOnFailureListener(e -> activity.showStoreError(id));
    }
}
