// Stand-in for AndroidX AppCompatDelegate.setDefaultNightMode: the app-wide night mode the activities apply.
package theme;

public final class NightMode {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    public static volatile int mode = MODE_NIGHT_FOLLOW_SYSTEM;

    private NightMode() {
    }

    public static void apply(int newMode) {
        mode = newMode;
    }
}
