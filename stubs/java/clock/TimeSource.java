// Stand-in for the datatransport clock: the current time in milliseconds.
package clock;

public interface TimeSource {
    long getTime();
}
