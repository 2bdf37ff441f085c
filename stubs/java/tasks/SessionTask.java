// Stand-in for a library task bound to a session.
package tasks;

public class SessionTask {
    public final Session session;

    public SessionTask(Session session) {
        this.session = session;
    }
}
