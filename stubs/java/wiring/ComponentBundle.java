// Stand-in for the transport runtime's wiring bundles: the scheduler's providers, or a transport's context, name, encoding, transformer and runtime.
package wiring;

public final class ComponentBundle {
    public final int kind;

    public ComponentBundle(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.kind = 0;
    }

    public ComponentBundle(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
    }
}
