/*
 * Marker interface with no methods; it only tags implementing types.
 */
package listeners;

public interface SelectionListener {
}
