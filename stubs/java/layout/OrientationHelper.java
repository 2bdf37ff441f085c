// Stand-in for AndroidX OrientationHelper (carousel variant): the start/end edges along a layout manager's axis.
package layout;

public abstract class OrientationHelper {
    public final int orientation;
    public final int kind;

    protected OrientationHelper(int orientation, int kind) {
        this.orientation = orientation;
        this.kind = kind;
    }

    /** Parent end. */
    public abstract int f();

    /** Parent start. */
    public abstract int h();

    /** Parent right. */
    public abstract int i();

    /** Parent top. */
    public abstract int k();

    /** Parent left. */
    public abstract int l();
}
