/*
 * Acts as a page-change callback in one of two modes, fixed by the constructor. Kind 1, from the
 * no-argument constructor, keeps a list of callbacks and forwards scroll-state, scroll and
 * selection events to each one in list order. Kind 0 is bound to MainActivity and reacts only to
 * page selection: it requests the next page as the user nears the end of what is loaded, applies
 * results that are ready, and records the selected position. Its scroll events do nothing.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;

import app.zaldetro.model.PostListManager;
import app.browse.PoolsPagerAdapter;
import app.pager.PageChangeCallback;
import se.fenvefen.tws.MainActivity;

public final class PageChangeDispatcher extends PageChangeCallback {

    public final int kind;
    /**
     * A MainActivity for kind 0, or an ArrayList of PageChangeCallback for kind 1 that starts with
     * room for three entries.
     */
    public final Object callbacks;

    public PageChangeDispatcher() {
        super();
        this.kind = 1;
        this.callbacks = new ArrayList(3);
    }

    public PageChangeDispatcher(MainActivity activity) {
        super();
        this.kind = 0;
        this.callbacks = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.kind) {
        case 1:
            try {
                ArrayList entries = (ArrayList) this.callbacks;
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    Object obj = entries.get(index);
                    index++;
                    PageChangeCallback entry = (PageChangeCallback) obj;
                    entry.onPageScrollStateChanged(state);
                }
            } catch (ConcurrentModificationException e) {
                throw new IllegalStateException("Adding and removing callbacks during " +
                    "dispatch to callbacks is not supported", e);
            }
            break;
        default:
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.kind) {
        case 1:
            try {
                ArrayList entries = (ArrayList) this.callbacks;
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    Object obj = entries.get(index);
                    index++;
                    PageChangeCallback entry = (PageChangeCallback) obj;
                    entry.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                break;
            } catch (ConcurrentModificationException e) {
                throw new IllegalStateException("Adding and removing callbacks during " +
                    "dispatch to callbacks is not supported", e);
            }
        default:
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
        case 0:
            final MainActivity parent1 = (MainActivity) this.callbacks;

            // With no pages loaded, only the saved position is updated.
            if (parent1.pages.size() > 0) {
                final PoolsPagerAdapter workers = parent1.postsAdapter;
                int index2 = workers.items.size();
                int itemsPerPage2 = workers.pager.getOffscreenPageLimit();
                // A negative offscreen limit counts as 0. For position 5 and a limit of 1, limit
                // is 6, so the next page is requested once 8 or fewer items are loaded.
                final int limit = (itemsPerPage2 < 0 ? 0 : itemsPerPage2) + position;

                // Request the next page once the selection nears the end of the loaded items.
                if (!workers.initialized) {
                    if (index2 <= (2 + limit)) {
                        final MainMenuHandler loader = workers.menuHandler;
                        if (loader != null) {
                            // initialized is raised around the load request so that a selection
                            // fired during it cannot request again; afterwards it is cleared on
                            // the loader activity's adapter.
                            workers.initialized = true;
                            final MainActivity loaderParent2 = loader.activity;
                            if (!loaderParent2.pages.isEmpty()) {
                                final ArrayList pages = loaderParent2.pages;
                                PostListManager last = (PostListManager) pages.get(pages.size() - 1);
                                // The requested page number follows the last loaded page, and
                                // nothing is requested when that last page reports
                                // isEmptyAndReady.
                                if (!last.isEmptyAndReady()) {
                                    loaderParent2.loadPages(last.pageIndex + 1, 3);
                                }
                            }
                            loaderParent2.postsAdapter.initialized = false;
                        }
                    }
                }

                // compareAndSet consumes the ready flag, so only one selection applies a given set
                // of results.
                if (parent1.resultsReady.compareAndSet(true, false)) {
                    int lastStart = parent1.lastLoadedIndex.get();
                    if (lastStart < 0) {
                        parent1.postsAdapter.initialized = false;
                    } else {
                        parent1.isResultsPending = true;
                        LinkedList sublist = new LinkedList();
                        int filterPos = parent1.pages.size() - 1;

                        // Walks back from the last page to index 1, never index 0, collecting
                        // pages that are isEmptyAndReady or at or past lastStart, newest first. It
                        // does not stop at a non-match. filterPos ends at the lowest match, or at
                        // the last index if nothing matches. With page indexes 1, 2, 3, 4 and
                        // lastStart 3, the list holds pages 4 and 3 and filterPos is 2.
                        for (int i = parent1.pages.size() - 1; i > 0; i--) {
                            final PostListManager manager = (PostListManager) parent1.pages.get(i);
                            if (manager.isEmptyAndReady() || manager.pageIndex >= lastStart) {
                                sublist.add(manager);
                                filterPos = i;
                            }
                        }

                        // Applying the collected pages is posted to the pager's queue instead of
                        // running inside this callback.
                        parent1.pager.post(new androidx.browser.customtabs.s_2(parent1, sublist, filterPos, 2));

                        parent1.showBottomNav(false);
                    }
                } else {
                    // Unless results are pending, the pager's current item is clamped into 0 to
                    // pages.size()-1, so an out-of-range index still maps to a loaded page whose
                    // index is reported.
                    if (!parent1.isResultsPending) {
                        int filterPos = parent1.pager.getCurrentItem();
                        if (filterPos > parent1.pages.size() - 1) {
                            filterPos = parent1.pages.size() - 1;
                        } else if (filterPos < 0) {
                            filterPos = 0;
                        }

                        final PostListManager currentPage = (PostListManager) parent1.pages.get(filterPos);
                        parent1.updatePageState(currentPage.pageIndex);
                        parent1.postsAdapter.initialized = false;
                    }

                    parent1.showBottomNav(false);
                }
            }

            // Saved on every selection, even when there are no pages.
            parent1.savedPosition = position;
            break;
        default:
            // Any kind other than 0 forwards the selection to every registered callback.
            try {
                final ArrayList entries = (ArrayList) this.callbacks;
                int size = entries.size();
                int index = 0;
                while (index < size) {
                    final Object obj = entries.get(index);
                    index++;
                    final PageChangeCallback entry = (PageChangeCallback) obj;
                    entry.onPageSelected(position);
                }
            } catch (final ConcurrentModificationException e) {
                throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
            }
        }
    }
}
