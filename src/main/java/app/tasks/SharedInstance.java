/*
 * An enum with a single constant, INSTANCE, used as one shared value.
 */
package app.tasks;

public enum SharedInstance {

    INSTANCE
}
