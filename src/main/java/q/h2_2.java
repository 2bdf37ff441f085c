/*
 * Declares no members of its own; it only extends popup.MenuItemClickListener.
 */
package q;

public interface h2_2 extends popup.MenuItemClickListener {
}
