// Stand-in for AndroidX OnBackPressedCallback: an enabled flag and the back action (long and short names).
package backpress;

import java.util.ArrayList;

public class BackHandler {
    public boolean enabled;
    public final ArrayList<Runnable> cancellables = new ArrayList<>();

    public BackHandler(boolean enabled) {
        this.enabled = enabled;
    }

    /** The back action; subclasses override this or a(). */
    public void handleOnBackPressed() {
        a();
    }

    public void a() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void b(boolean enabled) {
        setEnabled(enabled);
    }

    public void remove() {
        for (Runnable r : new ArrayList<>(cancellables)) {
            r.run();
        }
        cancellables.clear();
    }
}
