/*
 * Runnable that writes page statistics into MainActivity's hidden-posts and page-number text
 * views, holding every value as a field so that run needs nothing else. The hidden-posts line
 * shows only when hiddenCount is non-zero and the e621 host is in use, with singular or plural
 * wording. The page line uses one of four string formats depending on which of blacklistedCount
 * and hiddenOnPage are zero. Each format shares the first four arguments and appends only the
 * counts that are non-zero.
 */
package app.callbacks;

import android.view.View;

import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.store.R;

public final class PageStatusUpdater implements Runnable {
    public final MainActivity activity;
    public final int hiddenCount;
    public final int blacklistedCount;
    public final int hiddenOnPage;
    public final int pageNumber;
    public final String lastPageText;
    public final int lastPageId;
    public final int pageCount;

    public PageStatusUpdater(final MainActivity activity, final int hiddenCount, final int blacklistedCount, final int hiddenOnPage, final int pageNumber, final String lastPageText, final int lastPageId, final int pageCount) {
        this.activity = activity;
        this.hiddenCount = hiddenCount;
        this.blacklistedCount = blacklistedCount;
        this.hiddenOnPage = hiddenOnPage;
        this.pageNumber = pageNumber;
        this.lastPageText = lastPageText;
        this.lastPageId = lastPageId;
        this.pageCount = pageCount;
    }

    @Override
    public final void run() {
        final MainActivity activity = this.activity;
        final int hiddenCount = this.hiddenCount;
        if (hiddenCount != 0 && activity.settings.usesE621Host()) {
            activity.hiddenPostsText.setVisibility(View.VISIBLE);
            activity.hiddenPostsText.setText(
                    hiddenCount == 1
                            ? activity.getString(R.string.main_hidden_post, hiddenCount)
                            : activity.getString(R.string.main_hidden_posts, hiddenCount)
            );
        } else {
            activity.hiddenPostsText.setVisibility(View.GONE);
        }
        final int blacklistedCount = this.blacklistedCount;
        final int hiddenOnPage = this.hiddenOnPage;
        final int pageNumber = this.pageNumber;
        final String lastPageText = this.lastPageText;
        final int lastPageId = this.lastPageId;
        final int pageCount = this.pageCount;
        // Neither count set gives the base format. For example, blacklistedCount 2 with
        // hiddenOnPage 0 gives the blacklisted format with 2 as its fifth argument.
        if (blacklistedCount == 0 && hiddenOnPage == 0) {
            activity.pageNumberText.setText(activity.getString(R.string.main_page_nr_last,
                    pageNumber, lastPageText, lastPageId, pageCount));
        } else if (blacklistedCount != 0 && hiddenOnPage == 0) {
            activity.pageNumberText.setText(activity.getString(R.string.main_page_nr_last_blacklisted,
                    pageNumber, lastPageText, lastPageId, pageCount, blacklistedCount));
        } else if (blacklistedCount != 0) {
            activity.pageNumberText.setText(activity.getString(R.string.main_page_nr_last_blacklisted_hidden,
                    pageNumber, lastPageText, lastPageId, pageCount, blacklistedCount, hiddenOnPage));
        } else {
            activity.pageNumberText.setText(activity.getString(R.string.main_page_nr_last_hidden,
                    pageNumber, lastPageText, lastPageId, pageCount, hiddenOnPage));
        }
    }
}
