// Stand-in for Play Billing's BillingResult as delivered to purchase and job callbacks.
package billing;

public class JobResult {
    public final int resultCode;
    public final String message;

    public JobResult(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Response Code: " + this.resultCode + ", Debug Message: " + this.message;
    }
}
