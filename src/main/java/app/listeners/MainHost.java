/*
 * A marker interface with no methods, used only to tag a type.
 */
package app.listeners;

public interface MainHost {
}
