// Stand-in for Play Billing's QueryProductDetailsParams.Product: a product id and its type.
package x6;

public class l_2 {
    public final String a;
    public final String b;

    public l_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
