// Stand-in for Play Billing's BillingResult: a response code and a debug message.
package x6;

public class f_2 {
    public int a;
    public String b;

    public f_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    public int getResponseCode() {
        return this.a;
    }

    @Override
    public String toString() {
        return "Response Code: " + this.a + ", Debug Message: " + this.b;
    }
}
