package app.download;

/**
 * Work that DownloadManager runs off the UI thread.
 */
public interface Callback {
    void onDone();
}
