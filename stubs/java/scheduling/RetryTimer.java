// Stand-in for a retry timer that records when its task last ran.
package scheduling;

public class RetryTimer {
    public long lastAttemptTime;
}
