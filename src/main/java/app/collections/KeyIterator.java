package app.collections;

public final class KeyIterator extends MapIterator
{
    /**
     * Create a Key MapIterator.
     *
     * @param  table    The store to iterate.
     * @param  capacity The iterators used for the walk.
     */
    public KeyIterator(KeyStore table, ArrayIterator[] capacity)
    {
        // Adds no behaviour; the whole walk is done by MapIterator.
        super(table, capacity);
    }
}
