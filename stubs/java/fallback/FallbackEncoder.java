// Stand-in for the Firebase encoders fallback used for types without a registered encoder.
package fallback;

public final class FallbackEncoder {
    public static final FallbackEncoder instance = new FallbackEncoder();
}
