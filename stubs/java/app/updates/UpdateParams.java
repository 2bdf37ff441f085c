// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (none given).
package app.updates;

public class UpdateParams {
}
