// Stand-in for media3 RendererCapabilities.create: packs the support flags into one int.
package support;

public final class MessageUtil {
    private MessageUtil() {
    }

    public static int pack(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAcceleration) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAcceleration;
    }
}
