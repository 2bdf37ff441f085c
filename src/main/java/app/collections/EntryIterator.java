package app.collections;

/**
 * An Iterator over an array of alternating keys and values.
 */
public final class EntryIterator extends ArrayIterator
{
    /** The factory with which the iterator is associated. */
    public final EntryFactory factory;

    /**
     * Create an Entry Iterator.
     */
    public EntryIterator(EntryFactory factory)
    {
        super();
        this.factory = factory;
    }


    @Override
    public Object next()
    {
        // Same pair walk as mode 0 of MultiModeIterator, but each pair is wrapped with the
        // factory. Index 2 reads slots 2 and 3 and moves to 4.
        final int index = super.index;
        super.index += 2;

        final Object[] array = super.array;

        return new FactoryEntry(factory, array[index], array[index + 1]);
    }
}
