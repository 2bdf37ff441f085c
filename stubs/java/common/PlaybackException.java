// Stand-in for media3's PlaybackException.
package common;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
