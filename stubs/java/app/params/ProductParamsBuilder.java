// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder.
package app.params;

import app.billing.ProductDetails;

public class ProductParamsBuilder {
    public ProductDetails productDetails;
    public String offerToken;
}
