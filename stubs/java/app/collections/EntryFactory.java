// Stand-in for a persistent map builder: entries it hands out write their new values back through put.
package app.collections;

public interface EntryFactory {
    Object put(Object key, Object value);
}
