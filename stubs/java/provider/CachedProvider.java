// Stand-in for dagger's DoubleCheck: a provider that asks its factory once and then returns the cached value.
package provider;

import inject.ValueProvider;

public final class CachedProvider implements ValueProvider {
    private static final Object UNSET = new Object();

    private final factory.Factory factory;
    private volatile Object instance = UNSET;

    private CachedProvider(factory.Factory factory) {
        this.factory = factory;
    }

    public static ValueProvider of(factory.Factory factory) {
        if (factory instanceof CachedProvider) {
            return (CachedProvider) factory;
        }
        return new CachedProvider(factory);
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    // Unlike DoubleCheck, no reentrancy check follows and the factory is kept
                    // after use.
                    result = factory.get();
                    instance = result;
                }
            }
        }
        return result;
    }
}
