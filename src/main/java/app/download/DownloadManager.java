package app.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs page loads and other blocking requests one at a time on a background thread and calls
 * back the waiting screen's onDone there.
 */
public final class DownloadManager {
    public static DownloadManager instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void enqueue(Callback callback) {
        executor.execute(callback::onDone);
    }

    public void refresh(Callback callback) {
        enqueue(callback);
    }

    public void ensureReady(Callback callback) {
        enqueue(callback);
    }
}
