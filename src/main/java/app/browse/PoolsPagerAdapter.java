/*
 * Feeds a ViewPager2 with pages, each backed by a PostListManager in items and shown in a
 * TagHistory holder inflated from adapter_page_item. Binding a page hands the holder's
 * RecyclerView to its manager, sets a grid layout and the manager's own adapter, adds an optional
 * scroll listener and an action click listener, then asks the manager to update. scrollListeners
 * remembers which listener this adapter added to each RecyclerView so a rebind can remove it
 * first; the weak keys let discarded views drop out of the map.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;
import app.zaldetro.model.PostListManager;
import app.callbacks.MainMenuHandler;
import app.download.DownloadManager;
import app.holder.TagHistory;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.store.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class PoolsPagerAdapter extends RecyclerView.Adapter {
    public final List items;

    public final ViewPager2 pager;
    public boolean initialized;
    public MainMenuHandler menuHandler;
    private final Map<RecyclerView, RecyclerView.OnScrollListener> scrollListeners = new WeakHashMap<>();

    public PoolsPagerAdapter(ArrayList items, ViewPager2 pager) {
        this.items = items;
        this.pager = pager;
        this.initialized = false;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TagHistory holder = (TagHistory) viewHolder;
        // The position argument is replaced by the holder's binding position, so the manager
        // looked up is the one at the holder's position now.
        position = holder.getBindingAdapterPosition();
        PostListManager page = (PostListManager) this.items.get(position);
        BaseActivity activity = (BaseActivity) page.activityRef.get();

        // Pages whose activity is gone, finishing or destroyed are left unbound.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // busy works as a latch: compareAndSet succeeds only while it is false, so binding the
            // same page again does not enqueue it with DownloadManager a second time while busy
            // stays true.
            if (page.busy.compareAndSet(false, true)) {
                DownloadManager.getInstance().enqueue(page);
            }
            page.recyclerView = holder.recyclerView;
            page.query = holder;
            // The column count comes from the grid_width preference, 3 if unset.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(page.settings.getPrefs().getInt("grid_width", 3));
            page.recyclerView.setHasFixedSize(true);
            page.recyclerView.setLayoutManager(gridLayoutManager);
            page.recyclerView.setAdapter(page.adapter);
            // Removing the stored listener first keeps a reused RecyclerView from collecting one
            // more listener on each bind.
            RecyclerView.OnScrollListener previous = scrollListeners.remove(page.recyclerView);
            if (previous != null) {
                page.recyclerView.removeOnScrollListener(previous);
            }
            // The extra scroll listener is added only for safe-mode pages inside MainActivity;
            // otherwise the view keeps no listener from this adapter.
            if (page.safeMode && activity instanceof MainActivity) {
                RecyclerView.OnScrollListener listener = new androidx.recyclerview.widget.n_2(activity, 4);
                page.recyclerView.addOnScrollListener(listener);
                scrollListeners.put(page.recyclerView, listener);
            }
            holder.actionView.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(page, 7));
            page.postUpdate(activity);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        FrameLayout root = (FrameLayout) LayoutInflater.from(context)
                .inflate(R.layout.adapter_page_item, parent, false);
        return new TagHistory(root);
    }
}
