// Stand-in for a Firebase sessions internal: the session event channel.
package session;

public interface Session {
}
