// Stand-in for one playback session entry: its listener, event source and attachment.
package media;

public class SessionEntry {
    public app.ui.Dispatcher listener;
    public p2.d_2 eventSource;
    public Object attachment;
    public boolean active;

    public void reset(boolean released) {
        active = false;
    }
}
