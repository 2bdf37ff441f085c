// Stand-in for Firestore's VectorValue.
package cd;

public class e0_2 {
    public final double[] a;

    public e0_2(double[] values) {
        this.a = values;
    }
}
