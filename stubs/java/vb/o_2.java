// Stand-in for Firebase's Timestamp value.
package vb;

public class o_2 {
    public final long a;
    public final int b;

    public o_2(long seconds, int nanoseconds) {
        this.a = seconds;
        this.b = nanoseconds;
    }
}
