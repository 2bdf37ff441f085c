/*
 * Handles the sort popup and one request callback for BrowseSetsActivity. A sort choice writes a
 * sort key string into the activity and then resets it: paging goes back to page 1, the shown sets
 * are emptied, the adapter is notified and lastRequestTime is stamped. It then posts a w9_2 task
 * to the UI thread and asks the DownloadManager singleton to refresh the activity. The request
 * callback maps the response status code to one of three toast messages.
 */
package app.callbacks;

import android.view.MenuItem;

import androidx.recyclerview.widget.p1_2;

import com.applovin.impl.w9_2;

import java.util.Objects;

import app.request.ApiRequest;
import api.ApiResponse;
import app.request.RequestHandler;
import app.zaldetro.model.Comment;
import app.zaldetro.model.Post;
import app.download.DownloadManager;
import popup.MenuItemClickListener;
import se.fenvefen.tws.BrowseSetsActivity;
import se.fenvefen.tws.store.R;
import ui.Toaster;

public final class BrowseSetsSortListener implements MenuItemClickListener, RequestHandler {
    public final BrowseSetsActivity activity;

    public BrowseSetsSortListener(BrowseSetsActivity browseSetsActivity) {
        this.activity = browseSetsActivity;
    }

    @Override // popup.MenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        BrowseSetsActivity browseSetsActivity = this.activity;
        // Each recognised item id maps to one sort key. Any other id returns false, which marks
        // the click as unhandled and leaves all activity state untouched.
        if (itemId == R.id.sort_by_name) {
            browseSetsActivity.sortOrder = "name";
        } else if (itemId == R.id.sort_by_shortname) {
            browseSetsActivity.sortOrder = "shortname";
        } else if (itemId == R.id.sort_by_post_count) {
            browseSetsActivity.sortOrder = "postcount";
        } else if (itemId == R.id.sort_by_date_created) {
            browseSetsActivity.sortOrder = "created";
        } else if (itemId == R.id.sort_by_date_modified) {
            browseSetsActivity.sortOrder = "updated";
        } else {
            return false;
        }
        // The reset runs only after a key was chosen. Page 1 and an empty list keep rows fetched
        // in the new order from being mixed with rows already shown in the old order.
        browseSetsActivity.pageNumber = 1;
        browseSetsActivity.sets.clear();
        browseSetsActivity.adapter.notifyDataSetChanged();
        browseSetsActivity.lastRequestTime = System.currentTimeMillis();
        browseSetsActivity.runOnUiThread(new w9_2(1, browseSetsActivity, true));
        DownloadManager.getInstance().refresh(browseSetsActivity);
        return true;
    }

    @Override // app.request.RequestHandler
    public final void onResponse(ApiRequest apiRequest, ApiResponse apiResponse, String str, p1_2 viewHolder, Post post, Comment comment) {
        BrowseSetsActivity browseSetsActivity = this.activity;
        String message = apiResponse.message;
        Objects.toString(apiResponse.body);
        int i2 = apiResponse.code;
        // Code 201 shows the success text and 403 shows the forbidden text. Any other code shows
        // the error text filled with the code, the response message and str, so code 500 shows 500
        // and its message.
        if (i2 == 201) {
            Toaster.with(browseSetsActivity).show(browseSetsActivity.getString(R.string.set_added_post_to_set), true);
        } else if (i2 == 403) {
            Toaster.with(browseSetsActivity).show(browseSetsActivity.getString(R.string.set_added_post_to_set_forbidden), true);
        } else {
            Toaster.with(browseSetsActivity).show(browseSetsActivity.getString(R.string.set_added_post_to_set_error, Integer.valueOf(i2), apiResponse.message, str), true);
        }
    }
}
