// Stand-in for a gRPC event posted to a call: the owner's target is the StreamCall that handles it.
package app.tasks;

public final class EventTask {
    public final ActionRunnable owner;
    public final Object event;

    public EventTask(ActionRunnable owner, Object event) {
        this.owner = owner;
        this.event = event;
    }
}
