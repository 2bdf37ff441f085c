// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder.
package ii;

/**
 * Builds a product, requiring both id and type.
 */
public class l_2 {
    public String a;
    public String b;

    public x6.l_2 a() {
        if (this.a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (this.b == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new x6.l_2(this.a, this.b);
    }
}
