// Stand-in for a shared file watcher: one FileObserver per path, reporting its events to every registered listener.
package files;

import android.os.FileObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public class FileWatcher extends FileObserver {
    public static final Object lock = new Object();
    public static final LinkedHashMap watchers = new LinkedHashMap();

    public final LinkedHashSet listeners = new LinkedHashSet();

    public FileWatcher(String path) {
        super(path);
    }

    @Override
    public void onEvent(int event, String path) {
        ArrayList copy;
        synchronized (lock) {
            copy = new ArrayList(listeners);
        }
        for (Object listener : copy) {
            ((WatchListener) listener).onEvent(event, path);
        }
    }
}
