// Stand-in for a persistent hash map node seen by its key iterator: its alternating keys and values.
package app.collections;

public interface KeyStore {
    Object[] keysAndValues();
}
