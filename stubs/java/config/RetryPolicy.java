// Stand-in for Remote Config realtime's backoff metadata: until when a new connection must wait.
package config;

import java.util.Date;

public final class RetryPolicy {
    public final Date backoffEndTime;

    public RetryPolicy(Date backoffEndTime) {
        this.backoffEndTime = backoffEndTime;
    }
}
