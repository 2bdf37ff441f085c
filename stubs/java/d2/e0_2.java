// Stand-in for media3 Metadata: timed metadata entries.
package d2;

public class e0_2 {
    public final Object[] a;

    public e0_2(Object... entries) {
        this.a = entries;
    }
}
