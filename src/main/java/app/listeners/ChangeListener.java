/*
 * A single callback that takes an untyped value, which implementers must cast themselves.
 */
package app.listeners;

public interface ChangeListener {
    void onBooleanChanged(Object value);
}
