// Stand-in for Firestore's GeoPoint value.
package cd;

public class t_2 {
    public final double a;
    public final double b;

    public t_2(double latitude, double longitude) {
        this.a = latitude;
        this.b = longitude;
    }
}
