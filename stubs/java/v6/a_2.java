// Stand-in for the animated image loader's cross-fade transition factory.
package v6;

public class a_2 {
    public final int durationMillis;

    public a_2(int durationMillis) {
        this.durationMillis = durationMillis;
    }
}
