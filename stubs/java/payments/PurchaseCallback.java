// Stand-in for Play Billing's ConsumeResponseListener.
package payments;

import x6.f_2;

public interface PurchaseCallback {
    void a(f_2 result, String token);
}
