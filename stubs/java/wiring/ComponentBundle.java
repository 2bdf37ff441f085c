// Stand-in for the transport runtime's wiring bundles: the scheduler's providers, or a transport's context, name, encoding, transformer and runtime.
package wiring;

public final class ComponentBundle {
    public final int kind;
    public final Object[] parts;

    public ComponentBundle(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.kind = 0;
        this.parts = new Object[]{first, second, third, fourth, fifth};
    }

    public ComponentBundle(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.parts = new Object[]{first, second, third, fourth, fifth};
    }
}
