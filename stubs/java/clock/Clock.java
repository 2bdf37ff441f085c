// Stand-in for a clock interface implemented by ElapsedClock.
package clock;

public interface Clock {
}
