// Stand-in for a generated datatransport CCT object encoder registered by EncoderRegistry.
package app.settings;

public final class BillingCallbackEncoder {
    public static final BillingCallbackEncoder instance = new BillingCallbackEncoder();
}
