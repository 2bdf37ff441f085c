package app.collections;

public final class ValueIterator extends ValueStoreIterator
{
    /**
     * Create a Value MapIterator.
     *
     * @param  table    The store to iterate.
     * @param  capacity The iterators used for the walk.
     */
    public ValueIterator(ValueStore table, ArrayIterator[] capacity)
    {
        // Adds no behaviour; the whole walk is done by ValueStoreIterator.
        super(table, capacity);
    }

}
