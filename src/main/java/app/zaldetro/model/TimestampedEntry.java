/*
 * Adds count, timestamp and label to the q_2 base fields; PostListManager.applyFilter passes count
 * to MediaTypes.typeOf.
 */
package app.zaldetro.model;

public final class TimestampedEntry extends com.google.protobuf.q_2 {
    public final int count;
    public final long timestamp;
    public final String label;

    public TimestampedEntry(int id, int page, int count, long timestamp, String label, String value) {
        super(id, page, value);
        this.count = count;
        this.timestamp = timestamp;
        this.label = label;
    }
}
