// Stand-in for Play Billing's BillingClientStateListener.
package x6;

public interface c_2 {
    void onBillingSetupFinished(f_2 billingResult);

    void onBillingServiceDisconnected();
}
