// Stand-in for Play Billing's ProductDetails: a product read from its JSON.
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Missing keys read as empty strings, and a missing one-time offer or offer token reads as null.
 */
public class ProductDetails {
    public final JSONObject json;

    public ProductDetails(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public String getProductId() {
        return this.json.optString("productId");
    }

    public String getTitle() {
        return this.json.optString("title");
    }

    public OneTimeOffer getOneTimeOffer() {
        JSONObject offer = this.json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimeOffer(offer);
    }

    public static class OneTimeOffer {
        public final String offerToken;
        public final String formattedPrice;

        OneTimeOffer(JSONObject offer) {
            this.offerToken = offer.has("offerToken") ? offer.optString("offerToken") : null;
            this.formattedPrice = offer.optString("formattedPrice");
        }
    }
}
