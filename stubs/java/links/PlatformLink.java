// Stand-in for an ad SDK model: a link for one platform.
package links;

public class PlatformLink {
    public final String platform;
    public final String url;

    public PlatformLink(String platform, String url) {
        this.platform = platform;
        this.url = url;
    }
}
