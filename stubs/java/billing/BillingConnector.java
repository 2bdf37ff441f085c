// Stand-in for Play Billing's BillingClient: connects at once, offers no products and answers unpaid.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzic;

import java.util.ArrayList;

import app.billing.BillingFlowParams;
import payments.PurchaseCallback;
import requests.ConsumeRequest;
import x6.c_2;
import x6.f_2;
import x6.j_2;

public class BillingConnector {
    public final Context context;
    public final RewardCallback listener;
    public int status;

    public BillingConnector(Context context, RewardCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void connect(c_2 stateListener) {
        // Unlike Play Billing, setup reports success without binding to any store service.
        this.status = 2;
        post(() -> stateListener.onBillingSetupFinished(new f_2(0, "")));
    }

    public boolean r() {
        return this.status == 2;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void log(int limit, zzic reason, JobResult result) {
        Log.w("BillingConnector", reason + " after " + limit + " ms: " + result);
    }

    /** Product details query: the store offers nothing. */
    public void f(Object params, j_2 productsListener) {
        post(() -> productsListener.a(new f_2(0, ""), new ArrayList<>()));
    }

    public void queryPurchases(String productType, j_2 purchasesListener) {
        // Purchases come back empty, whatever was bought before.
        post(() -> purchasesListener.a(new f_2(0, ""), new ArrayList<>()));
    }

    /** Nothing is owned, so nothing can be consumed. */
    public void consume(PurchaseCallback consumeListener, ConsumeRequest request) {
        post(() -> consumeListener.a(new f_2(8, "Item not owned"), request.token));
    }

    public f_2 launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Every purchase flow fails as unavailable; no store screen is ever shown.
        f_2 result = new f_2(3, "Billing service unavailable on device.");
        if (this.listener != null) {
            post(() -> this.listener.onFavoriteClicked(new JobResult(result.a, result.b), null));
        }
        return result;
    }
}
