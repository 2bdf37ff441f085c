/*
 * Long-click listener that, while the adapter reports its activity alive, hands the activity and
 * subsampling image holder to Navigator.handleLongPress.
 */
package app.browse;

import android.view.View;

import navigation.Navigator;
import app.viewholder.SubsamplingViewHolder;

public final class PostLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final PostAdapter host;
    public final base.BaseActivity item;
    public final SubsamplingViewHolder info;

    public PostLongClickListener(int kind, PostAdapter host, SubsamplingViewHolder info,
            base.BaseActivity item) {
        this.kind = kind;
        this.host = host;
        this.item = item;
        this.info = info;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Both branches are identical, so kind does not change the outcome, and true is returned
        // either way, so the long press is consumed even when nothing is shown.
        switch (this.kind) {
            default:
                if (this.host.isActivityAlive()) {
                    Navigator.handleLongPress(this.item, this.info);
                }

                return true;
            case 1:
                if (this.host.isActivityAlive()) {
                    Navigator.handleLongPress(this.item, this.info);
                }

                return true;
        }
    }
}
