/*
 * Holds a panel's container, visibility controller, attached flag and toaster in mutable fields,
 * plus one process-wide loaded flag kept in an AtomicBoolean.
 */
package app.callbacks;

import android.widget.FrameLayout;

import app.post.VisibilityFlag;
import app.registry.DonatorRegistry;
import ui.Toaster;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PanelHost extends DonatorRegistry {

    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public VisibilityFlag controller;
    public FrameLayout container;
    public boolean attached;
    public Toaster observer;

    public PanelHost() {}
}
