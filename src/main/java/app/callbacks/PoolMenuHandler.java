/*
 * Reacts to PoolActivity's selection action menu and to the answer of a permission request.
 * Download calls downloadSelected right away on API 29 and later, or when WRITE_EXTERNAL_STORAGE
 * is already granted. Otherwise it requests that permission, and onResult calls downloadSelected
 * only for a true answer. The other items select every loaded post, clear the selection, save the
 * pool as the search pool:<id> named after the pool, or follow that tag and toast the outcome.
 */
package app.callbacks;

import android.content.Context;
import android.os.Build;
import android.util.Pair;
import android.view.MenuItem;

import java.util.Iterator;

import actions.ActionMenuListener;
import actions.PermissionRequester;
import app.zaldetro.model.Post;
import app.settings.AppPreferences;
import navigation.Navigator;
import results.PermissionCallback;
import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.store.R;
import ui.Toaster;

public final class PoolMenuHandler implements ActionMenuListener, PermissionCallback {
    public final PoolActivity activity;

    public PoolMenuHandler(PoolActivity poolActivity) {
        this.activity = poolActivity;
    }

    @Override // actions.ActionMenuListener
    public final void onActionItem(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        PoolActivity poolActivity = this.activity;
        int i2 = 0;
        if (itemId == R.id.select_download) {
            // From API 29 on, the storage permission is not checked at all.
            if (Build.VERSION.SDK_INT >= 29) {
                poolActivity.downloadSelected();
                return;
            }
            PermissionRequester permissionRequester = poolActivity.permissionRequester;
            // checkSelfPermission returns 0, which is PERMISSION_GRANTED, when write access is
            // already held.
            if (poolActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                poolActivity.downloadSelected();
                return;
            }
            // The rationale dialog opens when shouldShowRequestPermissionRationale returns false.
            // Either way, the permission request below still runs.
            if (!poolActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Navigator.showPermissionRationale(poolActivity, poolActivity.getString(R.string.permission_required), poolActivity.getString(R.string.permission_required_storage));
            }
            // Uses the activity's permissionRequester when one is set. Otherwise it falls back to
            // the platform requestPermissions call with request code 100.
            if (permissionRequester != null) {
                permissionRequester.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                return;
            } else {
                poolActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                return;
            }
        }
        if (itemId == R.id.select_all) {
            // Sets dirty on every loaded post and adds each one to selectedPosts. All rows are
            // redrawn once, after the loop.
            Iterator it = poolActivity.posts.iterator();
            while (it.hasNext()) {
                Post post = (Post) it.next();
                post.dirty = true;
                poolActivity.selectedPosts.add(post);
            }
            poolActivity.adapter.notifyItemRangeChanged(0, poolActivity.posts.size());
            // An empty selection, which means no posts are loaded, removes the download action.
            // Otherwise the action's badge shows the selection size, so 12 posts show 12.
            if (poolActivity.selectedPosts.size() == 0) {
                poolActivity.selectionMenu.removeItem(R.id.select_download);
                return;
            }
            poolActivity.selectionMenu.findItem(R.id.select_download).setCount(poolActivity.selectedPosts.size());
            return;
        }
        if (itemId == R.id.select_clear) {
            poolActivity.clearSelection();
            return;
        }
        if (itemId == R.id.save) {
            Navigator.saveSearch(poolActivity, "pool:" + poolActivity.poolId, poolActivity.poolName);
            return;
        }
        if (itemId == R.id.follow_pool) {
            int i3 = poolActivity.poolId;
            // followTag returns a pair. A false first value means the tag was already followed.
            // The second value picks between the following_notified and following texts for a new
            // follow.
            Pair<Boolean, Boolean> followTag = new AppPreferences((Context) poolActivity).followTag(poolActivity, "pool:" + i3);
            if (!((Boolean) followTag.first).booleanValue()) {
                Toaster.with(poolActivity).show(poolActivity.getString(R.string.dialogs_pool_follow_already_following), false);
                return;
            }
            if (((Boolean) followTag.second).booleanValue()) {
                i2 = R.string.dialogs_pool_follow_following_notified;
            } else {
                i2 = R.string.dialogs_pool_follow_following;
            }
            // The chosen text is formatted with the pool id, for example 42.
            Toaster.with(poolActivity).show(poolActivity.getString(i2, Integer.valueOf(i3)), false);
        }
    }

    @Override // results.PermissionCallback
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        PoolActivity poolActivity = this.activity;
        poolActivity.getClass();
        // A true result starts the download; a false result does nothing.
        if (bool.booleanValue()) {
            poolActivity.downloadSelected();
        }
    }
}
