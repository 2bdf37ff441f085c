/*
 * Contract for turning a stack trace array into a filtered array.
 */
package app.trace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTraceElements);
}
