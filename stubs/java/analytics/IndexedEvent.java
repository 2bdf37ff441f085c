// Stand-in for a media3 analytics listener event, chosen by index, sent to each analytics listener.
package analytics;

public final class IndexedEvent {
    public final int index;

    public IndexedEvent(int index) {
        this.index = index;
    }
}
