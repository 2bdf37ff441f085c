// Stand-in for media3 PlaybackException: a playback error with its code.
package d2;

public class i0_2 extends Exception {
    public final int c;

    public i0_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.c = errorCode;
    }

    /** The error code name. */
    public String a() {
        return "ERROR_CODE_" + c;
    }
}
