// Stand-in for a generated datatransport CCT object encoder registered by EncoderRegistry.
package app.settings;

public final class DelayedTaskEncoder {
    public static final DelayedTaskEncoder instance = new DelayedTaskEncoder();
}
