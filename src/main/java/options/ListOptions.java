package options;

/**
 * Entry labels for the settings lists whose labels are set in code.
 */
public final class ListOptions {

    public ListOptions() {
    }

    /**
     * Labels of the following period list; index 0 to 5 is 30 minutes, 1, 3, 6, 12 and 24 hours
     * (see AppPreferences.getFollowingPeriodMinutes).
     */
    public static CharSequence[] getEntries() {
        return new CharSequence[]{"30 minutes", "1 hour", "3 hours", "6 hours", "12 hours", "24 hours"};
    }

    /**
     * Labels of the post back button location list; index 0 is stored as "0".
     */
    public static CharSequence[] getBackButtonLocationEntries() {
        return new CharSequence[]{"Left", "Right"};
    }
}
