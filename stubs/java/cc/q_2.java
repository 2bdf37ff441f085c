// Stand-in for Firebase Auth's reCAPTCHA-not-enabled exception.
package cc;

public class q_2 extends Exception {
    public q_2(String message) {
        super(message);
    }
}
