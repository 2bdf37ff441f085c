package background;

import app.download.Callback;
import app.download.DownloadManager;

/**
 * Runs a screen's next load off the UI thread: the callback's onDone is called on the shared
 * background worker, one job at a time.
 */
public final class BackgroundExecutor {
    private static final BackgroundExecutor instance = new BackgroundExecutor();

    private BackgroundExecutor() {
    }

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    public void execute(Callback callback) {
        DownloadManager.getInstance().enqueue(callback);
    }

    public void request(Callback callback) {
        execute(callback);
    }
}
