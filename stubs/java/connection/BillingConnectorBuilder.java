// Stand-in for Play Billing's BillingClient.Builder.
package connection;

import android.content.Context;

import billing.BillingConnector;
import billing.RewardCallback;

public class BillingConnectorBuilder {
    public final Context context;
    public RewardCallback listener;
    public Object options;

    public BillingConnectorBuilder(Context context) {
        this.context = context;
    }

    public BillingConnector build() {
        // Only the listener is checked; Play Billing also rejects a null context.
        if (this.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        return new BillingConnector(this.context, this.listener);
    }
}
