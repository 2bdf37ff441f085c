// Stand-in for FirebaseException.
package vb;

public class i_2 extends Exception {
    public i_2(String message) {
        super(message);
    }
}
