// Stand-in for Play Billing's ConsumeParams: the purchase token to consume.
package requests;

public class ConsumeRequest {
    public final int kind;
    public String token;

    public ConsumeRequest(int kind) {
        this.kind = kind;
    }
}
