// Stand-in for a media3 event-dispatcher task (kind 9): delivers an output event on the dispatcher's handler; no frames are rendered, so it carries the event only.
package app.output;

public final class EventTask implements Runnable {
    public final int kind;

    public EventTask(Object dispatcher, OutputEvent event, int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
