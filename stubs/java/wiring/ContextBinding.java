// Stand-in for a dagger factory bound to the application context provider: get() yields that context.
package wiring;

public final class ContextBinding implements factory.Factory {
    public final qf.a_2 contextProvider;
    public final int kind;

    public ContextBinding(qf.a_2 contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return contextProvider.get();
    }
}
