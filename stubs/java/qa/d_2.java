// Stand-in for Play Billing's QueryProductDetailsParams.Builder: the product list to query.
package qa;

import com.google.android.gms.internal.play_billing.zzbs;

public class d_2 {
    public zzbs a;
}
