// Stand-in for Kotlin's already-initialised Lazy (lazyOf(value)).
package tf;

public final class d_2 implements kotlin.Lazy<Object> {
    private final Object value;

    public d_2(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
