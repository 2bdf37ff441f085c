// Stand-in for a file-watch listener: told about each event on the watched path.
package files;

public interface WatchListener {
    void onEvent(int event, String path);
}
