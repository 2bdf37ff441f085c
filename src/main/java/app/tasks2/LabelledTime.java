/*
 * Immutable pair of a text label and a millisecond time, printed as the time, a space, then the
 * label.
 */
package app.tasks2;

public final class LabelledTime {

    public final String label;
    public final long timeMillis;

    public LabelledTime(String str, long j) {
        this.label = str;
        this.timeMillis = j;
    }

    @Override
    public final String toString() {
        return this.timeMillis + " " + this.label;
    }
}
