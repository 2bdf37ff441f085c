// Writes one app log line from a background thread.
package logging;

public final class LogWriteTask implements Runnable {
    public final app.playback.CompositeHolder holder;
    public final String message;
    public final Object dao;

    public LogWriteTask(app.playback.CompositeHolder holder, String message, Object dao) {
        this.holder = holder;
        this.message = message;
        this.dao = dao;
    }

    @Override
    public void run() {
        // Delegates to the holder's logMessage. Any exception it throws ends this run on whichever
        // thread executes the task.
        holder.logMessage(message);
    }
}
