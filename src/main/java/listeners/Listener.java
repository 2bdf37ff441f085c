/*
 * Single-method callback that receives an untyped event payload.
 */
package listeners;

public interface Listener {
    void onEvent(Object payload);
}
