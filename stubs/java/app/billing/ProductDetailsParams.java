// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.
package app.billing;

import app.params.ProductParamsBuilder;

/**
 * Copies the builder's two fields as they are, checking neither.
 */
public class ProductDetailsParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductDetailsParams(ProductParamsBuilder builder) {
        this.productDetails = builder.productDetails;
        this.offerToken = builder.offerToken;
    }
}
