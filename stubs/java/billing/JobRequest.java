// Stand-in for Play Billing's pending async request, completed once (by its answer or a timeout).
package billing;

public class JobRequest {
    public final BillingConnector connector;
    public final int limit;
    public JobResult result;

    public JobRequest(BillingConnector connector, int limit) {
        this.connector = connector;
        this.limit = limit;
    }

    public synchronized void complete(JobResult result) {
        if (this.result == null) {
            this.result = result;
        }
    }
}
