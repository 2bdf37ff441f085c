// Stand-in for the Guava splitter's default strategy marker.
package splitting;

public final class Defaults {
    public static final Defaults instance = new Defaults();
}
