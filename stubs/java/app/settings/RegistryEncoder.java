// Stand-in for a generated datatransport CCT object encoder registered by EncoderRegistry.
package app.settings;

public final class RegistryEncoder {
    public static final RegistryEncoder instance = new RegistryEncoder();
}
