/*
 * Holds one TaskExecutor shared as the config provider in every graph that buildGraph makes.
 */
package app.settings;

import exec.TaskExecutor;

public abstract class SharedDefaults {
    public static final TaskExecutor serializer = new TaskExecutor();
}
