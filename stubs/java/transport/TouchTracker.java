// Stand-in for an ad SDK's tap tracker: remembers the last tap time and whether a tap is in progress.
package transport;

public class TouchTracker {
    public long lastTapTime;
    public boolean pressed;
    public int tapCount;

    public void resetState() {
        tapCount = pressed ? tapCount + 1 : 0;
    }
}
