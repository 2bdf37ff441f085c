package app.collections;

/**
 * An Iterator over an array of alternating keys and values.
 */
public final class MultiModeIterator extends ArrayIterator
{
    /** 0 returns entries, 1 returns keys, any other value returns values. */
    public final int mode;

    /**
     * Create an Iterator.
     *
     * @param  mode     The mode for this Iterator
     */
    public MultiModeIterator(final int mode)
    {
        super();
        this.mode = mode;
    }

    /**
     * Get the next element for the current mode.
     *
     * @return Object   The next entry, key or value.
     */
    @Override
    public Object next()
    {
        // Keys sit at even slots with each value in the next slot, so every mode advances by two.
        switch (mode) {
            case 0:
                // The index is read before advancing, so index 4 reads slots 4 and 5 and leaves
                // index at 6.
                final int index1 = super.index;
                super.index += 2;

                return new KeyValueEntry(super.array[index1], super.array[index1 + 1]);
            case 1:
                final int index2 = super.index;
                super.index += 2;

                return super.array[index2];
            default:
                final int index3 = super.index;
                super.index += 2;

                // Reading index + 1 needs a full pair from index onward.
                return super.array[index3 + 1];
        }
    }
}
