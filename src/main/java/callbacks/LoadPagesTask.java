package callbacks;

import se.fenvefen.tws.MainActivity;

/**
 * Loads the pages after the last loaded one up to the page chosen in the go-to-page dialog. The
 * activity's pendingPage makes the grid jump there once they are added.
 */
public final class LoadPagesTask implements Runnable {
    public final MainActivity activity;
    public final int lastPage;
    public final int newPage;

    public LoadPagesTask(MainActivity activity, int lastPage, int newPage) {
        this.activity = activity;
        this.lastPage = lastPage;
        this.newPage = newPage;
    }

    @Override
    public void run() {
        this.activity.loadPages(this.lastPage + 1, this.newPage - this.lastPage);
    }
}
