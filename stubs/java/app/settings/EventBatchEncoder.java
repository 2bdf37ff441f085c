// Stand-in for a generated datatransport CCT object encoder registered by EncoderRegistry.
package app.settings;

public final class EventBatchEncoder {
    public static final EventBatchEncoder instance = new EventBatchEncoder();
}
