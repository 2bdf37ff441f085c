// Stand-in for a dagger/javax Provider: get() yields the provided value.
package factory;

public interface Factory {
    Object get();
}
