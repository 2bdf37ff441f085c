/*
 * Runs the donation screen. It shows the signed-in user's coin balance and a donor list, starts
 * in-app purchases through a billing connector, and records each purchase token so it can be
 * consumed later. onCreate wires the views and listeners, then starts the coin listener, the
 * billing connection and the leaderboard. Purchase results arrive in onFavoriteClicked, which
 * stores each token under "coins_purchases", refreshes the coins when logged in and hands the
 * token to consumePurchase. consumePurchase tracks the token under "coins_consume_pending" before
 * asking the billing connector to consume it. Firestore reads of "rewards_toplist" and
 * "user_coins" complete tasks whose results go to DonateCallback, and the build* helpers produce
 * maps keyed by "user", using "u0" when no username is known.
 */
package se.fenvefen.tws;

import handlers.FailureHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import auth.AuthUser;

import account.SignedInUser;

import datastore.DocumentRef;
import datastore.FieldRef;
import datastore.ListenRegistration;
import datastore.LongValue;
import datastore.SnapshotForwarder;
import datastore.TaskCompleter;
import datastore.UrlBuilder;

import com.android.billingclient.api.Purchase;
import com.applovin.impl.ra_2;
import com.bumptech.glide.f_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import core.AsyncListener;
import core.ListenFlags;
import core.OrderClause;
import core.QueryListener;
import core.QuerySpec;

import requests.ConsumeRequest;

import paths.FieldKey;
import paths.PathChecks;
import paths.PathSpec;

import notices.Notice;
import app.zaldetro.model.Donator;

import base.BaseActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import executors.BackgroundExecutors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import registry.DonatorRegistry;

import events.EventManager;

import se.fenvefen.tws.store.R;

import remote.RemoteConfig;

import billing.BillingConnector;
import billing.JobResult;
import billing.RewardCallback;

import clients.CallContext;

import app.callbacks.DonateCallback;
import app.callbacks.DonateClickListener;
import app.callbacks.MultiTextWatcher;
import app.callbacks.OrderIdCopyListener;
import app.callbacks.PurchaseListener;

import app.settings.AppPreferences;

import app.listeners.PostFilter;

import app.adapter.ObjectAdapter;

import app.ui.Dispatcher;

import theme.ThemeHelper;

import messages.MessageUtil;

import strings.StringUtils;

import dialogs.AlertDialogBuilder;

import actionbar.ActionBarHelper;
import payments.PurchaseCallback;

import util.ListValueLabels;

import connection.BillingConnectorBuilder;

/**
 * Implements RewardCallback so the billing connector built in onCreate can report purchase results
 * back through onFavoriteClicked.
 */
public class DonateActivity extends BaseActivity implements RewardCallback {
    /**
     * Built in onCreate with this activity as its listener; consumePurchase calls it, so it must
     * be set before any purchase result is handled.
     */
    public BillingConnector billingClient;
    public TextView donationsText;
    public TextView leaderboardText;
    public LinearLayout itemsLayout;
    public ProgressBar progressBar;
    public TextView coinsText;
    public Button updateButton;
    public Button coinShopButton;
    public Button rewardVideoButton;
    public EditText displayNameField;
    public boolean initialized;
    public long lastUpdated;
    public AtomicBoolean isProcessing;
    /**
     * Wraps the preferences that hold the display name, the credentials and the two space-joined
     * token lists; it is assigned early in onCreate, and every other method assumes it is set.
     */
    public AppPreferences prefs;

    @Override
    public final void onFavoriteClicked(JobResult result, List purchases) {
        // Result code 0 handles delivered purchases, 1 is shown as a cancel, 7 as already owned,
        // and any other code reports that nothing was charged; only code 0 touches stored state.
        switch (result.resultCode) {
            case 0:
                Objects.toString(purchases);

                if (purchases != null) {
                    for (Purchase purchase : (List<Purchase>) purchases) {
                        purchase.b();

                        // Only purchases whose state value is 1 are recorded and consumed; any
                        // other state just shows a waiting notice.
                        if (purchase.b() == 1) {
                            // remember the purchase token
                            String purchaseToken = purchase.c();
                            // The stored list is one string of tokens joined by spaces; splitting
                            // an empty string yields a single empty entry, which matches only an
                            // empty token.
                            String previousPurchasesStr = prefs.getPrefs().getString("coins_purchases", "");
                            String[] previousPurchases = previousPurchasesStr.split(" ");

                            boolean found = false;
                            for (String previousPurchase : previousPurchases) {
                                // The comparison ignores case, so a token already stored is not
                                // appended again; e.g. stored " abc def" plus token "DEF" leaves
                                // the string unchanged.
                                if (purchaseToken.equalsIgnoreCase(previousPurchase)) {
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                previousPurchasesStr = StringUtils.concat(previousPurchasesStr, " ", purchaseToken);
                                prefs.getPrefsEditor().putString("coins_purchases", previousPurchasesStr).apply();
                            }

                            // Coins are refreshed only when credentials exist, because
                            // fetchUserCoins needs a stored username for the document path.
                            if (prefs.hasCredentials())
                                fetchUserCoins();

                            purchase.a();

                            // Consumption is keyed by the same token recorded above; the
                            // PurchaseListener receives the outcome of the consume call.
                            consumePurchase(purchase.c(), new PurchaseListener(this, purchase, 3));
                        } else {
                            Notice.make(itemsLayout, "Purchase OK, waiting until charged...", 0).show();
                        }
                    }
                }

                return;
            case 1:
                Notice.make(progressBar, "Cancelled", -1).show();
                return;
            case 7:
                String msg = MessageUtil.surround(result.resultCode, "Error ", ", already owned! Your order is processing, please wait");
                Notice.make(progressBar, msg, -1).show();
                break;
            default:
                msg = MessageUtil.surround(result.resultCode, "Error ", ", you have not been charged");
                Notice.make(progressBar, msg, -1).show();
        }
        Objects.toString(purchases);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        ThemeHelper.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);
        ActionBarHelper actionBar = getActionBarHelper();

        if (actionBar != null) {
            actionBar.setHomeAsUp(true);
        }

        // Without a signed-in user the activity resets auth state and finishes before building any
        // views or billing, so the fields stay null for that finished instance.
        AuthUser currentUser = FirebaseAuth.getInstance().f;
        if (currentUser == null) {
            Dispatcher.initAuthState();
            finish();
            return;
        }
        String userId = ((SignedInUser) currentUser).profile.userId;

        prefs = new AppPreferences((Context) this);
        donationsText = (TextView) findViewById(R.id.txtDonations);

        leaderboardText = (TextView) findViewById(R.id.txtLeaderboard);
        itemsLayout = (LinearLayout) findViewById(R.id.llItems);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        coinsText = (TextView) findViewById(R.id.txtCoins);
        updateButton = (Button) findViewById(R.id.btnUpdate);
        coinShopButton = (Button) findViewById(R.id.btnCoinShop);
        rewardVideoButton = (Button) findViewById(R.id.btnRewardVideo);
        displayNameField = (EditText) findViewById(R.id.eTDisplayName);
        // The display name falls back to the stored username when no "display_name" has been
        // saved.
        displayNameField.setText(prefs.getPrefs().getString("display_name", prefs.getUsername()));
        initialized = false;
        isProcessing = new AtomicBoolean(false);

        // Each DonateClickListener gets this activity and a distinct index: 1, 2 and 3 for the
        // three buttons and 0 for the snackbar's login action below.
        updateButton.setOnClickListener(new DonateClickListener(this, 1));

        coinShopButton.setOnClickListener(new DonateClickListener(this, 2));
        displayNameField.addTextChangedListener(new MultiTextWatcher(this, 0));
        rewardVideoButton.setOnClickListener(new DonateClickListener(this, 3));

        // Starts with a zero balance and the spinner showing, hiding the item list until the
        // logged-out branch or later data changes it.
        showCoins(0);
        showProgress(true);

        // Logged-out users get a login prompt, the list becomes visible and the coin text switches
        // to the not-logged-in string; otherwise the balance is loaded from Firestore.
        if (!prefs.hasCredentials()) {
            Notice snackbar = Notice.make(itemsLayout, "Login to be able to receive and spend coins!", 0);
            snackbar.setAction("Login", new DonateClickListener(this, 0));
            snackbar.show();

            showCoins(0);
            showProgress(false);
            coinsText.setText(getString(R.string.donate_coins_not_logged_in));
            findViewById(R.id.txtCoinsNotLoggedIn).setVisibility(View.VISIBLE);
        } else {
            fetchUserCoins();
        }

        // The builder takes this activity as the purchase listener and a PostFilter as options
        // before build(); connect is given an ObjectAdapter wrapping this activity as its
        // callback.
        BillingConnectorBuilder activityBuilder = new BillingConnectorBuilder(this);
        activityBuilder.listener = this;
        activityBuilder.options = new PostFilter();

        this.billingClient = activityBuilder.build();

        ObjectAdapter initListener = new ObjectAdapter(this);

        billingClient.connect(initListener);

        // Runs straight after connect is called and does not wait for the billing connection.
        showLeaderboard();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar home arrow is routed to the back dispatcher and the event is consumed by
        // returning true.
        if (id == android.R.id.home) {
            getBackDispatcher().handleBack();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    public final void showProgress(boolean show) {
        // The list and the progress bar always have opposite visibility: show=true hides the list
        // and shows the spinner.
        itemsLayout.setVisibility(!show ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(!show ? View.GONE : View.VISIBLE);
    }

    public final void consumePurchase(String token, PurchaseCallback listener) {
        // Tokens already marked complete are skipped entirely, so a repeated result for the same
        // purchase starts no second consume.
        if (prefs.isCoinsConsumeComplete(token)) {
            return;
        }

        // This local shadows the prefs field; writes still go through this.prefs.
        SharedPreferences prefs = this.prefs.getPrefs();
        String previousTokensStr = prefs.getString("coins_consume_pending", "");
        String[] previousTokens = previousTokensStr.split(" ");

        boolean found = false;
        for (String previousToken : previousTokens) {
            if (token.equalsIgnoreCase(previousToken)) {
                found = true;
                break;
            }
        }

        // The pending list uses the same space-joined format and case-insensitive match as
        // "coins_purchases", so a token is added at most once.
        if (!found) {
            // save token
            previousTokensStr = StringUtils.concat(previousTokensStr, " ", token);
            this.prefs.getPrefsEditor().putString("coins_consume_pending", previousTokensStr).apply();
        }

        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        // The request carries the token, and the listener passed to consume wraps this activity
        // together with the caller's PurchaseCallback.
        ConsumeRequest request = new ConsumeRequest(5);
        request.token = token;
        com.applovin.impl.sdk.ad.f_2 consumeListener = new com.applovin.impl.sdk.ad.f_2(3, this, listener);
        billingClient.consume(consumeListener, request);
    }

    public final void showLeaderboard() {
        // fetchLeaderboard only registers an asynchronous listener, so the text below is built at
        // once from remote config, not from Firestore results.
        fetchLeaderboard();

        List<Donator> donators = loadDonators();
        StringBuilder content = new StringBuilder();
        for (Donator donator : donators) {
            content.append(donator.displayName);
            content.append(" ");
            String amount = String.valueOf(donator.amount);

            // Whole amounts lose their decimal part: 12.0 becomes "12", while 2.5 stays "2.5".
            if (amount.endsWith(".0"))
                amount = amount.replace(".0", "");

            content.append(amount);
            content.append(" coins\n");
        }
        donationsText.setText(content.toString());
    }

    public final void fetchLeaderboard() {
        // build the toplist query ordered by coins
        UrlBuilder collection = FirebaseFirestore.b().a("rewards_toplist");
        FieldKey coinsField = FieldRef.of("coins").path;
        QuerySpec baseQuery = collection.query;
        OrderClause orderBy = new OrderClause(2, coinsField);
        // Ordering is rejected when the base path is a document path, since the empty-list check
        // always holds.
        f_2.o(!(PathChecks.isDocumentPath(baseQuery.path) && Collections.EMPTY_LIST.isEmpty()), "No ordering is allowed for document query");
        List baseOrderBys = baseQuery.orderBys;
        ArrayList orderBys = new ArrayList<>(baseOrderBys);
        orderBys.add(orderBy);
        Object defaults = QuerySpec.defaults;
        PathSpec path = baseQuery.path;
        QuerySpec orderedQuery = new QuerySpec(path, orderBys);
        FirebaseFirestore firestore = collection.firestore;
        UrlBuilder orderedCollection = new UrlBuilder(orderedQuery, firestore);
        if (ListValueLabels.same(1, 2) && orderedQuery.orderBys.isEmpty()) {
            throw new IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause");
        }

        // register a snapshot listener that completes the task
        TaskCompletionSource source = new TaskCompletionSource<>();
        TaskCompletionSource registrationSource = new TaskCompletionSource<>();
        ListenFlags flags = new ListenFlags();
        flags.includeDocumentChanges = true;
        flags.includeQueryChanges = true;
        flags.waitForSync = true;
        ra_2 executor = BackgroundExecutors.defaultExecutor;
        TaskCompleter completer = new TaskCompleter(source, registrationSource, 1);
        if (ListValueLabels.same(1, 2) && orderedQuery.orderBys.isEmpty()) {
            throw new IllegalStateException("limitToLast() queries require specifying at least one orderBy() clause");
        }
        SnapshotForwarder forwarder = new SnapshotForwarder(orderedCollection, completer, 1);
        AsyncListener asyncListener = new AsyncListener(executor, forwarder);
        CallContext callContext = firestore.i;
        ListenRegistration registration;
        // The lock is held while ensureReady runs and the listener is added, so both act on the
        // same ready client.
        synchronized (callContext) {
            callContext.ensureReady();
            EventManager eventManager = (EventManager) callContext.client;
            QueryListener queryListener = eventManager.addListener(orderedQuery, flags, asyncListener);
            registration = new ListenRegistration(asyncListener, eventManager, queryListener, 1);
        }
        // The registration is published after the lock is released; the snapshot goes to
        // DonateCallback index 0 and failures go to FailureHandler.
        registrationSource.setResult(registration);
        source.getTask().addOnSuccessListener(new DonateCallback(this, 0)).addOnFailureListener(new FailureHandler(25));
    }

    /**
     * Sums the coin value of each SKU, and unknown SKUs add nothing; e.g. ["coin5", "coin20",
     * "coin1", "gift"] gives 26.
     */
    public static int countCoins(ArrayList<String> purchaseSkus) {
        int amount = 0;

        for (String sku : purchaseSkus) {
            switch (sku) {
                case "coin1":
                    amount += 1;
                    break;
                case "coin5":
                    amount += 5;
                    break;
                case "coin20":
                    amount += 20;
                    break;
            }
        }

        return amount;
    }

    public static HashMap<String, Object> buildCoinParams(Object object, String username) {
        HashMap<String, Object> data = new HashMap<>();

        if (object instanceof Purchase) {
            // The coin count comes from the purchase's SKU list via countCoins; for any other
            // object the map holds only "user".
            data.put("coins", new LongValue((long) countCoins(((Purchase) object).d())));
        }

        data.put("user", username != null ? username : "u0");
        return data;
    }

    public final HashMap<String, Object> buildUserInfo(String username) {
        HashMap<String, Object> map = new HashMap<>();

        // "displayname" is "guest" when no username is known; otherwise it is the saved display
        // name or, failing that, the username.
        map.put("user", username != null ? username : "u0");
        map.put("displayname", username == null ? "guest" : prefs.getPrefs().getString("display_name", prefs.getUsername()));

        return map;
    }

    public final HashMap<String, Object> buildOrderData(Object object, String username) {
        HashMap<String, Object> data = new HashMap<>();

        if (object instanceof Purchase) {
            Purchase purchase = (Purchase) object;
            JSONObject receipt = purchase.c;

            String orderId = purchase.a().trim();

            // Only allow purchases with valid order IDs.
            if (!orderId.isEmpty() && !orderId.startsWith("GPA.")) {
                throw new SecurityException("Invalid order ID!");
            }

            data.put("order_id", orderId);
            data.put("sku", purchase.d());
            // optString and optLong return "" and 0 when the receipt lacks a key, so a missing
            // field is stored as that value instead of failing.
            data.put("package", receipt.optString("packageName"));
            data.put("state", purchase.b());
            data.put("date", receipt.optLong("purchaseTime"));
            data.put("signature", purchase.b);
        }

        data.put("user", username != null ? username : "u0");
        // Unlike buildUserInfo, the display name here is read from preferences even when username
        // is null.
        data.put("displayname", prefs.getPrefs().getString("display_name", prefs.getUsername()));
        return data;
    }

    public static LinkedList<Donator> loadDonators() {
        // The remote config value is a JSON object whose "donators" array holds entries that need
        // "displayname" and "amount" and may carry "e6username".
        String custom = RemoteConfig.getInstance().getString("donators");

        LinkedList<Donator> donators = null;
        if (!custom.isEmpty()) {
            try {
                JSONObject root = new JSONObject(custom);
                JSONArray donatorsJson = root.getJSONArray("donators");

                donators = new LinkedList<>();
                JSONObject donatorJson = null;

                for (int i = 0; i < donatorsJson.length(); i++) {
                    // An entry that lacks a required field or has a non-numeric amount is skipped
                    // while the other entries still load.
                    try {
                        donatorJson = donatorsJson.getJSONObject(i);
                        String e926Username = donatorJson.optString("e6username");
                        String displayName = donatorJson.getString("displayname");
                        double amount = donatorJson.getDouble("amount");

                        donators.add(new Donator(e926Username, displayName, amount));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                // A malformed top-level document leaves donators null, which becomes an empty list
                // below.
                e.printStackTrace();
                f_2.v(e);
            }
        }

        if (donators == null) {
            donators = new LinkedList<>();
        }

        // The shared DonatorRegistry list is replaced in place, so it matches the returned list,
        // even when that list is empty.
        DonatorRegistry.donators.clear();
        DonatorRegistry.donators.addAll(donators);

        return donators;
    }

    public final void fetchUserCoins() {
        String username = this.prefs.getUsername();
        // Without a stored username there is no document to read, and the balance stays as last
        // shown.
        if (username == null || username.isEmpty()) {

            return;
        }

        DocumentRef query = FirebaseFirestore.b().a("user_coins").document(username);

        // listen to the user's coin document
        TaskCompletionSource future = new TaskCompletionSource<>();
        TaskCompletionSource registrationSource = new TaskCompletionSource<>();
        ListenFlags flags = new ListenFlags();
        flags.includeDocumentChanges = true;
        flags.includeQueryChanges = true;
        flags.waitForSync = true;
        ra_2 executor = BackgroundExecutors.defaultExecutor;
        TaskCompleter completer = new TaskCompleter(future, registrationSource, 0);
        SnapshotForwarder forwarder = new SnapshotForwarder(query, completer, 0);
        AsyncListener asyncListener = new AsyncListener(executor, forwarder);
        // The listener is registered on a query for the document's own path.
        QuerySpec documentQuery = QuerySpec.atPath(query.key.path);
        CallContext callContext = query.firestore.i;
        ListenRegistration registration;
        synchronized (callContext) {
            callContext.ensureReady();
            EventManager eventManager = (EventManager) callContext.client;
            QueryListener queryListener = eventManager.addListener(documentQuery, flags, asyncListener);
            registration = new ListenRegistration(asyncListener, eventManager, queryListener, 0);
        }
        registrationSource.setResult(registration);
        // Index 2 handles a received snapshot and index 3 handles a failure.
        future.getTask()
                .addOnSuccessListener(new DonateCallback(this, 2))
                .addOnFailureListener(new DonateCallback(this, 3));
    }

    public final void showCoins(int amount) {
        this.coinsText.setText(this.getString(R.string.donate_coins, amount));
    }

    public final void showStoreError(String orderId) {
        // A dialog cannot be attached to an activity that is finishing or destroyed, so the call
        // returns without showing anything.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(this, 0)
                .setTitle("Error");
        builder.params.message = MessageUtil.concat("Failed to store the transaction in the database.\n\nPlease send an email to donations@mail.example with your order ID: \"", orderId, "\", e621 username and your desired display name.");
        builder.setPositiveButton("Confirm", null);
        builder.setNeutralButton("Copy order-id", new OrderIdCopyListener(this, orderId, 1));
        // Not cancelable, so the dialog closes only through its buttons and the order ID stays on
        // screen until then.
        builder.params.cancelable = false; // setCancelable
        builder.show();
    }

    public final void showPurchaseComplete(boolean useToken, String orderId, boolean hasCredentials, int numCoins) {
        String message;

        // Logged-in users get a plain confirmation. Otherwise the text asks them to send their
        // username and an identifier, labelled "token" when useToken is set and "order ID" when it
        // is not; e.g. useToken=false with 5 coins reads "5 coin(s) been reserved" and then order
        // ID: "…".
        if (hasCredentials) {
            message = MessageUtil.surround(numCoins, "Your purchase is now complete and your ", " coin(s) have been added.\n\nThank you!");
        } else {
            message = MessageUtil.append(StringUtils.surroundBuilder(numCoins, "Your purchase is now complete and ", " coin(s) been reserved.\n\nSince you are not logged in, in order to be able to receive your coins, you need to send an email to donations@mail.example with your:\n1. e926/e621 username\n2. "),
                    useToken ? "token" : "order ID", ": \"", orderId, "\"\n\nThank you!");
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(this, 0)
                .setTitle("Complete - thank you!");
        builder.params.message = message;
        builder.setPositiveButton("Confirm", null);
        builder.setNeutralButton("Copy order-id", new OrderIdCopyListener(this, orderId, 0));
        builder.params.cancelable = false; // setCancelable
        builder.show();
    }
}
