// Stand-in for AndroidX WebKit's JavaScriptReplyProxy: replies to the page that posted a message.
package app.adapter;

public class g_2 {
    public final Object boundary;

    public g_2(Object boundary) {
        this.boundary = boundary;
    }
}
