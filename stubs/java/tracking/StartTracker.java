// Stand-in for an observer flag that follows ON_START / ON_STOP.
package tracking;

public class StartTracker {
    public boolean started;
}
