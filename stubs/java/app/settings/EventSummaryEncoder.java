// Stand-in for a generated datatransport CCT object encoder registered by EncoderRegistry.
package app.settings;

public final class EventSummaryEncoder {
    public static final EventSummaryEncoder instance = new EventSummaryEncoder();
}
