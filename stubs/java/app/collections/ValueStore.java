// Stand-in for a persistent hash map node seen by its value iterator: its alternating keys and values.
package app.collections;

public interface ValueStore extends KeyStore {
}
