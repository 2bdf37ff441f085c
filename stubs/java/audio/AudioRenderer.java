// Stand-in for media3's audio renderer: its event dispatcher.
package audio;

public class AudioRenderer {
    public final events.EventDispatcher eventDispatcher;

    public AudioRenderer(events.EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
