package com.applovin.impl.adview;

import app.callbacks.PostPageChangeListener;
import app.settings.AppPreferences;
import se.fenvefen.tws.PopularActivity;

/**
 * Kind 3: the selected popular posts were queued for download, so the selection is cleared.
 * Kind 4: the viewer's current post was just marked for loading (data saver), so its page is
 * bound again. Kind 14: stores the search page to start from next time (background thread).
 */
public final class p_2 implements Runnable {
    public final Object a;
    public final int b;
    public final int c;

    public p_2(Object target, int value, int kind) {
        this.a = target;
        this.b = value;
        this.c = kind;
    }

    @Override
    public void run() {
        switch (this.c) {
            case 3:
                ((PopularActivity) this.a).clearSelection();
                return;
            case 4:
                ((PostPageChangeListener) this.a).activity.postAdapter.notifyItemChanged(this.b);
                return;
            default:
                ((AppPreferences) this.a).getPrefsEditor().putInt("last_search_page", this.b).commit();
        }
    }
}
