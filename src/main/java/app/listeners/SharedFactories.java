package app.listeners;

import app.tasks.TaskFactory;

/**
 * Interface fields are implicitly static and final, so every implementer shares one factory.
 */
public interface SharedFactories
{
    /**
     * Shared {@link TaskFactory} instance
     */
    TaskFactory taskFactory = new TaskFactory(2);
}
