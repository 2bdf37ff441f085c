// Stand-in for Play Billing's constant results.
package billing;

public final class JobConstants {
    public static final JobResult TIMEOUT = new JobResult(-3, "Timeout communicating with service");

    private JobConstants() {
    }
}
