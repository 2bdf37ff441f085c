/*
 * Puts an item back into the saved-posts lists on click. It goes into the full item list at the
 * stored position, with a negative position such as -1 clamped to 0, and into the visible section
 * list at the stored index. The adapter is then told about that row, and the full list is saved.
 */
package app.browse;

import android.view.View;

import app.zaldetro.model.Pool2;

public final class AddItemClickListener implements View.OnClickListener {
    public final int position;
    public final SavedPostsFragment fragment;
    public final int index;
    public final Pool2 item;

    public AddItemClickListener(SavedPostsFragment fragment, int position, Pool2 item, int index) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        SavedPostsFragment fragment = this.fragment;
        fragment.items.add(Math.max(position, 0), item);

        (fragment.sectionNumber
                == 0 ? fragment.mainList : fragment.secondList).add(index, item);
        fragment.adapter.notifyItemInserted(index);
        fragment.settings.saveSavedPosts(fragment.items);
    }
}
