// Stand-in for Kotlin's lazy(): computes its value with the initializer on first use, once.
package lang;

import functions.Invokable;

public final class LazyValue {
    private static final Object UNSET = new Object();

    private Invokable initializer;
    private volatile Object value = UNSET;

    public LazyValue(Invokable initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object v = value;
        if (v == UNSET) {
            synchronized (this) {
                v = value;
                if (v == UNSET) {
                    v = initializer.invoke();
                    value = v;
                    initializer = null;
                }
            }
        }
        return v;
    }
}
