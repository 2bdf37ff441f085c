/*
 * Long-click listener whose behaviour is picked by kind. Kinds 0 and 1 both pass a GIF holder to
 * Navigator.handleLongPress while the adapter's activity is still alive. Any other kind calls
 * toggleFavourite on a PostGridAdapter. The untyped host, item and info fields are cast
 * differently per kind, so the constructor arguments must match the kind used or the casts throw
 * ClassCastException.
 */
package app.browse;

import android.view.View;

import app.zaldetro.model.Post;
import navigation.Navigator;
import app.viewholder.GifViewHolder;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final androidx.recyclerview.widget.k0_2 host;
    public final Object item;
    public final Object info;

    public LongClickHandler(androidx.recyclerview.widget.k0_2 host, Object item, Object info, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
        this.info = info;
    }

    @Override
    public final boolean onLongClick(View view) {
        Post post;
        androidx.recyclerview.widget.k0_2 adapter;
        // Every branch returns true, consuming the long press so no click follows it, even when
        // the activity check skips the action.
        switch (this.kind) {
            default:
                adapter = this.host;
                post = (Post) this.info;
                ((PostGridAdapter) adapter).toggleFavourite((GridViewHolder) this.item, post);
                return true;
            case 1:
                PostAdapter host = (PostAdapter) this.host;
                base.BaseActivity activity = (base.BaseActivity) this.item;
                GifViewHolder holder = (GifViewHolder) this.info;
                if (host.isActivityAlive()) {
                    Navigator.handleLongPress(activity, holder);
                }

                return true;
            case 0:
                host = (PostAdapter) this.host;
                activity = (base.BaseActivity) this.item;
                holder = (GifViewHolder) this.info;
                if (host.isActivityAlive()) {
                    Navigator.handleLongPress(activity, holder);
                }

                return true;
        }
    }
}
