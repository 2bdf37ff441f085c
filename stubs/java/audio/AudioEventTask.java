// Stand-in for media3's posted audio event (kind 5: audio sink error).
package audio;

public final class AudioEventTask implements Runnable {
    public final Exception error;
    public final int kind;

    public AudioEventTask(events.EventDispatcher dispatcher, Exception error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        mediautil.MediaLog.error("Audio event " + kind, error);
    }
}
