// Stand-in for dagger's Factory: get() builds the provided value.
package ce;

public interface Factory {
    Object get();
}
