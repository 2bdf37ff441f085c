// Stand-in for Firestore's FieldValue.increment(long): adds to the stored number when written.
package datastore;

public final class LongValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
