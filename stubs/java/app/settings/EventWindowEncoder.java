// Stand-in for a generated datatransport CCT object encoder registered by EncoderRegistry.
package app.settings;

public final class EventWindowEncoder {
    public static final EventWindowEncoder instance = new EventWindowEncoder();
}
