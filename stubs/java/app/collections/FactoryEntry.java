// Stand-in for a mutable entry of a persistent map builder: setting its value writes through to the builder.
package app.collections;

public final class FactoryEntry extends KeyValueEntry {
    public final EntryFactory factory;

    public FactoryEntry(EntryFactory factory, Object key, Object value) {
        super(key, value);
        this.factory = factory;
    }

    @Override
    public Object setValue(Object newValue) {
        Object old = this.value;
        this.value = newValue;
        factory.put(key, newValue);
        return old;
    }
}
