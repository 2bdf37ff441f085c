/*
 * Observer type whose k receives the owner and each event.
 */
package androidx.lifecycle;

public interface x_2 extends y_2 {
    void k(z_2 lifecycleOwner, o_2 event);
}
