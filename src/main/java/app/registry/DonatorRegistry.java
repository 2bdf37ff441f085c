package app.registry;

import java.util.concurrent.atomic.AtomicBoolean;

import app.post.VisibilityFlag;
import se.fenvefen.tws.MainActivity;

/**
 * Main screen's ad and menu host: the banner helper, whether the banner is hidden, and the one-time
 * remote config start flag.
 */
public class DonatorRegistry {
    public static final AtomicBoolean configStarted = new AtomicBoolean(false);

    public MainActivity activity;
    public VisibilityFlag banner;
    public boolean bannerHidden;

    public DonatorRegistry() {
    }
}
