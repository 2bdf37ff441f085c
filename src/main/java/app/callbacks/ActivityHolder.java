/*
 * Wraps a single BackPressCallback reference in a holder whose field cannot be reassigned.
 */
package app.callbacks;

public final class ActivityHolder {

    public final BackPressCallback host;

    public ActivityHolder(BackPressCallback host) {
        this.host = host;
    }
}
