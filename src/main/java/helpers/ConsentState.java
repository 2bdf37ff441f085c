package helpers;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the ad consent form has been answered in this process.
 */
public final class ConsentState {
    public static final AtomicBoolean consented = new AtomicBoolean(false);

    private ConsentState() {
    }
}
