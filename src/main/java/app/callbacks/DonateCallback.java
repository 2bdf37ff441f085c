/*
 * Handles donation callbacks for DonateActivity. a() gets purchases from the billing client,
 * counts their coins, consumes any not yet marked consumed, and then re-enables the update button.
 * onSuccess() shows one of two things: a numbered coin leaderboard built from a Firestore query
 * result (kind 0), or the user's own coin count from a single document (any other kind).
 * onFailure() logs the error and shows a notice that the coins could not be fetched. The kind
 * given at construction only picks the onSuccess branch; a() and onFailure() ignore it.
 */
package app.callbacks;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import se.fenvefen.tws.DonateActivity;

public final class DonateCallback implements OnSuccessListener, x6.j_2, OnFailureListener {
    /**
     * Set by the creator: 0 means onSuccess receives a query snapshot, and any other value means
     * it receives a single document snapshot.
     */
    public final int kind;
    public final DonateActivity activity;

    public DonateCallback(DonateActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public void a(x6.f_2 result, List purchases) {
        Objects.toString(purchases);
        // Purchases are handled only when result.a is 0. The update button below is re-enabled in
        // every case, so it never stays disabled after this callback.
        if (result.a == 0) {
            purchases.size();
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                // Coins are counted for every purchase, including ones already consumed. Only the
                // consume step is skipped for tokens that the prefs mark as complete.
                DonateActivity.countCoins(purchase.d());
                DonateActivity donateActivity = this.activity;
                if (donateActivity.prefs.isCoinsConsumeComplete(purchase.c())) {
                    continue;
                }
                String token = purchase.c();
                // Each unconsumed purchase gets its own PurchaseListener (kind 1) bound to that
                // purchase, and that listener is passed along with the token.
                PurchaseListener listener = new PurchaseListener(donateActivity, purchase, 1);
                donateActivity.consumePurchase(token, listener);
            }
        }
        DonateActivity activity = this.activity;
        activity.updateButton.setEnabled(true);
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        notices.Notice.i(this.activity.progressBar, "Failed to retrieve your coins", -1).k();
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 0: {
                cd.z_2 snapshot = (cd.z_2) obj;
                StringBuilder text = new StringBuilder();
                snapshot.getClass();
                ed.d0_2 viewSnapshot = snapshot.b;
                // The size given here is only the initial capacity; the list is filled by the loop
                // below.
                ArrayList documents = new ArrayList<>(viewSnapshot.b.a.size());
                // Wrap every document of the query result in a document snapshot
                Iterator iterator = viewSnapshot.b.b.iterator();
                while (true) {
                    tc.d_2 sortedIterator = (tc.d_2) iterator;
                    if (!((Iterator) sortedIterator.b).hasNext()) {
                        break;
                    }
                    hd.k doc = (hd.k) sortedIterator.next();
                    FirebaseFirestore firestore = snapshot.c;
                    boolean fromCache = viewSnapshot.e;
                    tc.e_2 pendingKeys = viewSnapshot.f;
                    hd.h_2 key = doc.a;
                    boolean hasPendingWrites = pendingKeys.a.a(key);
                    documents.add(new cd.x_2(firestore, doc.a, doc, fromCache, hasPendingWrites));
                }
                int size = documents.size();
                int position = 1;
                for (int index = 0; index < size; index++) {
                    cd.h_2 document = (cd.h_2) documents.get(index);
                    // When a document has no "displayname", its "user" field is used instead. If
                    // both are missing, the text "null" is appended.
                    String name = (String) document.b(String.class, "displayname");
                    if (name == null) {
                        name = (String) document.b(String.class, "user");
                    }
                    // Example: two documents with display names "A" and "B" and coins 40 and 12
                    // produce "1. A 40 coins\n2. B 12 coins\n".
                    int next = position + 1;
                    text.append(position);
                    text.append(". ");
                    text.append(name);
                    text.append(" ");
                    text.append(document.a(cd.k.a("coins")));
                    text.append(" coins\n");
                    position = next;
                }
                this.activity.donationsText.setText(text.toString());
                return;
            }
            default: {
                cd.h_2 document = (cd.h_2) obj;
                // Starts at 0, so a document whose c is null, or that has no numeric "coins"
                // field, shows 0 coins. The long is narrowed with intValue before showCoins.
                Long coins = 0L;
                if (document.c != null) {
                    Number number = (Number) document.b(Number.class, "coins");
                    if (number != null) {
                        coins = Long.valueOf(number.longValue());
                    }
                }
                this.activity.showCoins(coins.intValue());
                return;
            }
        }
    }
}
