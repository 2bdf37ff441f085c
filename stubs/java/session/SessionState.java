// Stand-in for the site session state holder: the status of the current session (0 = needs a new clearance).
package session;

public final class SessionState {
    private static final SessionState instance = new SessionState();

    public volatile int status = 1;

    public static SessionState getInstance() {
        return instance;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
