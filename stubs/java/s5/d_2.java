// Stand-in for AndroidX WebKit's WebMessageCompat: a message with string data or an array buffer.
package s5;

public class d_2 {
    public final String data;

    public d_2(String data) {
        this.data = data;
    }

    public d_2(byte[] arrayBuffer) {
        this.data = null;
    }
}
