package ud;

import java.util.List;

import app.donate.ProductListAdapter;
import se.fenvefen.tws.DonateActivity;

/**
 * Kind 0: the pull-to-close panel's control (b is the panel, df.c_2); locking stops the panel
 * from being pulled while the post's page is scrolled down. Kind 17: the donate screen's answer
 * to the coin product query (b is the DonateActivity): the products become its item rows.
 */
public final class c_2 implements bf.b_2, x6.j_2 {
    public final Object b;
    public final int a;

    public c_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public void lock() {
        final df.c_2 panel = (df.c_2) this.b;
        panel.d.a();
        panel.h = true;
    }

    @Override
    public void unlock() {
        final df.c_2 panel = (df.c_2) this.b;
        panel.d.a();
        panel.h = false;
    }

    @Override
    public void a(x6.f_2 result, List list) {
        final DonateActivity activity = (DonateActivity) this.b;
        if (result.a != 0 || list == null) return;
        activity.runOnUiThread(() -> {
            final ProductListAdapter adapter = new ProductListAdapter(activity, list);
            activity.itemsLayout.removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                activity.itemsLayout.addView(adapter.getView(i, null, activity.itemsLayout));
            }
        });
    }
}
