/*
 * Undoes a registration on dispose(), chosen by kind: kind 0 removes a pending callback from the
 * handler of a Task target, and any other kind detaches a listener from the FileWatcher kept for a
 * path.
 */
package app.dispatch;

import files.FileWatcher;
import files.WatchListener;

import java.util.LinkedHashMap;

import tasks.Disposable;
import callbacks.PendingRunnable;

public final class CleanupTask implements Disposable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public CleanupTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                ((Task) target).handler.removeCallbacks((PendingRunnable) arg);
                break;
            default:
                String path = (String) target;
                WatchListener listener = (WatchListener) arg;
                synchronized (FileWatcher.lock) {
                    LinkedHashMap watchers = FileWatcher.watchers;
                    FileWatcher fileWatcher = (FileWatcher) watchers.get(path);
                    if (fileWatcher != null) {
                        fileWatcher.listeners.remove(listener);
                        // Once the last listener is gone, the watcher is dropped from the shared
                        // map and stopped, all under FileWatcher.lock; a path with no watcher is
                        // ignored.
                        if (fileWatcher.listeners.isEmpty()) {
                            watchers.remove(path);
                            fileWatcher.stopWatching();
                        }
                    }
                }
                break;
        }
    }
}
