// Stand-in for AndroidX MenuHost's provider entry: a holds the menu provider it wraps.
package u1;

public class y_2 {
    public interface Provider {
        boolean p();

        void t();
    }

    public final Provider a;

    public y_2(Provider a) {
        this.a = a;
    }
}
