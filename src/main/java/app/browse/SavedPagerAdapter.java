/*
 * Supplies the two tabs of the saved screen, each a SavedPostsFragment built up front over the
 * same items list and given its section number through arguments. destroyItem queues removed pages
 * as operations on a FragmentOperation, and finishUpdate later runs them in one pass through the
 * host manager, so the two calls work as a pair. refreshFragments re-splits items in the fragments
 * that already have an adapter after the shared list changes.
 */
package app.browse;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.zaldetro.model.Pool2;
import fragments.Host;
import fragments.HostFragment;
import app.fragment.Operation;
import fragments.FragmentOperation;
import app.pager.BasePagerAdapter;
import app.settings.AppPreferences;
import se.fenvefen.tws.SavedSearchesActivity;
import se.fenvefen.tws.store.R;

public final class SavedPagerAdapter extends BasePagerAdapter {
    public static final int[] TAB_TITLES = new int[]{
            R.string.saved_tab_text_1,
            R.string.saved_tab_text_2
    };
    // Separate fragment for 2 sections
    public final SavedPostsFragment[] fragments;
    /**
     * TAB_TITLES has two entries, so pageCount is 1 and getCount returns 2.
     */
    public final int pageCount;
    public final Host fragmentManager;
    public final SavedSearchesActivity activity;
    /**
     * Operations gathered by destroyItem; it is null when nothing is pending and is cleared by
     * every finishUpdate.
     */
    public FragmentOperation transaction = null;
    /**
     * Cleared here when its fragment is destroyed.
     */
    public HostFragment currentPrimary = null;
    /**
     * Set while execSingleAction runs, so a finishUpdate reached during that call does not run the
     * transaction again.
     */
    public boolean updating;

    public SavedPagerAdapter(SavedSearchesActivity activity, Host fm,
                             ArrayList items, AppPreferences settings, Pool2 currentPool) {
        super();

        this.fragmentManager = fm;
        this.pageCount = TAB_TITLES.length - 1;
        this.activity = activity;

        // Init 2 fragments
        final SavedPostsFragment firstFragment = new SavedPostsFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", 0);
        firstFragment.setArguments(args);

        // items is set before refreshLists, which does nothing while items is null. The fragment
        // has no adapter yet, so nothing is notified, and sectionNumber is still 0 because
        // onCreate has not run.
        firstFragment.items = items;
        firstFragment.refreshLists();
        // The settings passed in apply only when the fragment has none, and onCreateView later
        // replaces them with a new AppPreferences.
        if (firstFragment.settings == null) {
            firstFragment.settings = settings;
        }
        firstFragment.currentPool = currentPool;
        firstFragment.pagerAdapter = this;


        final SavedPostsFragment secondFragment = new SavedPostsFragment();
        args = new Bundle();
        args.putInt("section_number", 1);
        secondFragment.setArguments(args);

        secondFragment.items = items;
        secondFragment.refreshLists();
        if (secondFragment.settings == null) {
            secondFragment.settings = settings;
        }
        secondFragment.currentPool = currentPool;
        secondFragment.pagerAdapter = this;

        fragments = new SavedPostsFragment[]{firstFragment, secondFragment};
    }

    @Override
    public int getCount() {
        // pageCount is the index of the last tab.
        return pageCount + 1;
    }

    @Override
    public HostFragment getItem(int position) {
        // position must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(TAB_TITLES[position]);
    }

    @Override
    public void destroyItem(Object object) {
        final HostFragment fragment = (HostFragment) object;

        // The transaction is created lazily, so several removals in one pager update share it
        // until finishUpdate.
        if (transaction == null) {
            transaction = new FragmentOperation(fragmentManager);
        }
        final Host savedFm = fragment.fragmentManager;
        // A fragment already owned by a different manager cannot be queued on this one.
        if (savedFm != null && savedFm != transaction.manager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        }
        transaction.addOp(new Operation(6, fragment));

        if (fragment.equals(currentPrimary)) {
            currentPrimary = null;
        }
    }

    @Override
    public void finishUpdate() {
        if (this.transaction != null) {
            if (!this.updating) {
                try {
                    this.updating = true;
                    // A transaction marked for the back stack is refused; otherwise it runs
                    // without a back-stack entry through the manager it was created with.
                    if (this.transaction.addToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    this.transaction.allowAddToBackStack = false;
                    this.transaction.manager.execSingleAction(this.transaction, true);
                } finally {
                    this.updating = false;
                }
            }
            // Cleared whether it ran or not, so the next destroyItem starts a new transaction.
            this.transaction = null;
        }
    }

    @Override
    public void startUpdate(ViewPager container) {
        // -1 is View.NO_ID; the pager must have an id before paging starts.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    public void refreshFragments() {
        for (SavedPostsFragment fragment : fragments) {
            if (fragment != null) {
                // Fragments whose view is not built yet have no adapter and are skipped; their
                // lists were filled in the constructor.
                if (fragment.adapter != null) {
                    fragment.refreshLists();
                }
            }
        }
    }
}
