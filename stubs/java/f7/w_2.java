// Stand-in for Glide's GlideException: why a load failed.
package f7;

public class w_2 extends Exception {
    public w_2(String message) {
        super(message);
    }

    public w_2(String message, Throwable cause) {
        super(message, cause);
    }
}
