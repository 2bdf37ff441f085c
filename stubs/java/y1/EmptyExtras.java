// Stand-in for AndroidX CreationExtras.Empty: no extras.
package y1;

public final class EmptyExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    private EmptyExtras() {
    }
}
