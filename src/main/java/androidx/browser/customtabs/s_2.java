/*
 * Runs one of two deferred list changes, chosen by kind. Kind 5 removes a saved entry from a
 * fragment's list, persists the list, refreshes the pager and offers an undo. Otherwise the
 * collected pages are removed from the activity's page list, and the adapter and page state are
 * reset.
 */
package androidx.browser.customtabs;

import java.util.List;

import app.browse.AddItemClickListener;
import app.browse.SavedPostsFragment;
import app.zaldetro.model.Pool2;
import se.fenvefen.tws.store.R;
import se.fenvefen.tws.MainActivity;

/**
 * Kind 2: the grid pages past the end of the results (collected by the page-change listener,
 * starting at index b) are dropped. Kind 5: a saved search is deleted, with an undo (UI thread).
 */
public final class s_2 implements Runnable {
    /**
     * The fragment for kind 5, the main activity otherwise.
     */
    public final Object a;
    /**
     * The item to delete for kind 5, otherwise the list of pages to remove.
     */
    public final Object c;
    /**
     * The first page index to drop, or the value passed on to the undo listener.
     */
    public final int b;
    public final int kind;

    public s_2(Object target, Object list, int index, int kind) {
        this.a = target;
        this.c = list;
        this.b = index;
        this.kind = kind;
    }

    /**
     * Same fields as the first constructor; only the parameter order differs.
     */
    public s_2(Object target, int index, Object item, int kind) {
        this.a = target;
        this.c = item;
        this.b = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 5) {
            final SavedPostsFragment fragment = (SavedPostsFragment) this.a;
            // The index is taken before the removal so the undo can put the item back in the same
            // place; it is -1 if the item was absent.
            final int position = fragment.items.indexOf(this.c);
            fragment.items.remove(this.c);
            fragment.settings.saveSavedPosts(fragment.items);
            fragment.pagerAdapter.refreshFragments();
            final notices.Notice notice = notices.Notice.i(fragment.recyclerView, fragment.getString(R.string.saved_item_deleted), 0);
            notice.j(fragment.getString(R.string.undo), new AddItemClickListener(fragment, position, (Pool2) this.c, this.b));
            notice.k();
            return;
        }
        final MainActivity activity = (MainActivity) this.a;
        final List pages = (List) this.c;
        // Nothing is removed when the list is empty or b lies past the end of the pages.
        if (!pages.isEmpty() && this.b < activity.pages.size()) {
            activity.pages.removeAll(pages);
            activity.postsAdapter.notifyItemRangeRemoved(this.b, pages.size());
        }
        // These resets run even when nothing was removed.
        activity.isResultsPending = false;
        activity.postsAdapter.initialized = false;
        activity.updatePageState(activity.pager.getCurrentItem() + 1);
    }
}
