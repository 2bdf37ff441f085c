// Stand-in for dagger's InstanceFactory: provides the one instance (here a context) it was created with.
package holder;

public final class ContextHolder implements qf.a_2, factory.Factory {
    public final Object context;
    public final int kind;

    public ContextHolder(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return context;
    }
}
