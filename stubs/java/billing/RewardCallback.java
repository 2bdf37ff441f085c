// Stand-in for Play Billing's PurchasesUpdatedListener: receives the result of a purchase flow.
package billing;

import java.util.List;

public interface RewardCallback {
    void onFavoriteClicked(JobResult result, List purchases);
}
