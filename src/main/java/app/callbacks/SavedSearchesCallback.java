/*
 * Relays events to the saved-searches screen. Boolean changes show or hide its search results,
 * depending on kind. Added items are filtered, inserted at the top of the matching tab and
 * announced with a snackbar.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.zaldetro.model.Pool2;
import app.browse.SavedPostsFragment;
import app.handlers.SetStore;
import app.listeners.ChangeListener;
import navigation.Navigator;
import app.tabs.TabHandle;
import se.fenvefen.tws.SavedSearchesActivity;
import se.fenvefen.tws.store.R;

public final class SavedSearchesCallback implements ChangeListener, SetStore {

    public final SavedSearchesActivity owner;
    public final int kind;

    public SavedSearchesCallback(SavedSearchesActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onBooleanChanged(Object value) {
        SavedSearchesActivity p;
        boolean b;
        // Kind 0 shows the results and any other kind hides them, each only when the value is
        // true; false does nothing.
        switch (kind) {
        case 0:

            int REQUEST_CODE = SavedSearchesActivity.REQUEST_CODE;
            p = this.owner;
            b = (boolean) value;

            if (b) {
                p.showSearchResults();
            }

            break;
        default:

            REQUEST_CODE = SavedSearchesActivity.REQUEST_CODE;
            p = (SavedSearchesActivity) owner;
            b = (boolean) value;
            if (b) {
                p.hideSearchResults();
            }
        }
    }

    @Override
    public void onItemAdded(final Pool2 item, int aux1, int aux2) {
        final SavedSearchesActivity parent3 = (SavedSearchesActivity) this.owner;
        int index;

        // When the filter rejects the item, only the already-exists snackbar appears and nothing
        // is inserted.
        if (parent3.filter.accept((Object) item)) {
            parent3.items.add(0, item);

            // Restricted items go to the second fragment and tab (index 1), others to the first
            // (index 0). The fragment's adapter is notified only if it already exists.
            index = item.isRestricted() ? 1 : 0;
            final SavedPostsFragment fragment = parent3.pagerAdapter.fragments[index];
            fragment.refreshLists();
            final RecyclerView.Adapter adapter = fragment.adapter;

            if (adapter != null) {
                adapter.notifyItemInserted(0);
            }

            // A tab found without a parent layout throws IllegalArgumentException; a missing tab
            // is simply skipped.
            final TabHandle tab = parent3.tabs.getTab(index);
            if (tab != null) {
                final TabLayout tabLayout = tab.parent;
                if (tabLayout == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                tabLayout.g(tab, true);
            }

            Navigator.showSnackbar(parent3.rootView, parent3.getString(R.string.saved_item_added), -1);
        } else {
            Navigator.showSnackbar(parent3.rootView, parent3.getString(R.string.saved_item_already_exists), 0);
        }
    }
}
