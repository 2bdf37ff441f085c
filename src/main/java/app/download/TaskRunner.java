package app.download;

/**
 * Remembers which result page triggered the latest automatic load of an empty page; a new search
 * resets it.
 */
public final class TaskRunner {
    public static TaskRunner instance;

    public volatile int page;

    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public void reset(int page) {
        this.page = page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
