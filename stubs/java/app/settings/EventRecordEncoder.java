// Stand-in for a generated datatransport CCT object encoder registered by EncoderRegistry.
package app.settings;

public final class EventRecordEncoder {
    public static final EventRecordEncoder instance = new EventRecordEncoder();
}
