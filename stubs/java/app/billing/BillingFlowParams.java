// Stand-in for Play Billing's BillingFlowParams.
package app.billing;

import com.google.android.gms.internal.play_billing.zzbs;

import java.util.ArrayList;

import app.updates.UpdateParams;

/**
 * Holds the fields bare, with no builder as Play Billing has.
 */
public class BillingFlowParams {
    public boolean hasPackageName;
    public UpdateParams updateParams;
    public ArrayList<Object> legacyDetails;
    public zzbs productParamsList;
}
