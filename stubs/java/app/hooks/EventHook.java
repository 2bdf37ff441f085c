// Stand-in for FastAdapter's EventHook.
package app.hooks;

public interface EventHook {
}
