package com.applovin.impl.adview;

import android.content.Context;

import java.util.ArrayList;

import app.browse.PostAdapter;
import app.callbacks.MultiTypeAdapter;
import app.dispatch.DispatchTask;
import app.dispatch2.DownloadItem;
import app.playback.CompositeHolder;
import app.viewholder.VideoViewHolder;
import app.zaldetro.model.Post;
import dispatch.DownloadDispatcher;
import loader.HttpLoaderFactory;
import okhttp3.OkHttpClient;
import se.fenvefen.tws.BrowseSetsActivity;

/**
 * Kind 19: the user's own and maintained sets for the "add to set" list (UI thread).
 * Kind 20: Glide's HTTP client behind the configured proxy (background thread, the proxy address
 * is resolved here). Kind 21: a failed download is queued again and the worker started
 * (background thread). Kind 26: after autoplay was switched the video view is sized again.
 */
public final class q_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public q_2(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = null;
    }

    public q_2(Object a, Object b, Object c, Object d, int kind) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 19: {
                final BrowseSetsActivity activity = (BrowseSetsActivity) this.a;
                final int start = activity.sets.size();
                final int added = activity.addSetItems((ArrayList) this.b, true) + activity.addSetItems((ArrayList) this.c, false);
                activity.adapter.notifyItemRangeInserted(start, added);
                activity.progressBar.setVisibility(android.view.View.GONE);
                return;
            }
            case 20: {
                final OkHttpClient.Builder builder = (OkHttpClient.Builder) this.c;
                new DispatchTask(17, this.b, builder).run();
                ((com.bumptech.glide.l_2) this.d).l(new HttpLoaderFactory(new OkHttpClient(builder)));
                return;
            }
            case 21: {
                final MultiTypeAdapter adapter = (MultiTypeAdapter) this.a;
                final DownloadItem item = (DownloadItem) this.b;
                final CompositeHolder holder = (CompositeHolder) adapter.extra;
                holder.removeDownload(item.id);
                holder.updateDownload(item);
                DownloadDispatcher.start((Context) this.c);
                return;
            }
            default:
                PostAdapter.sizeVideoLayout((Post) this.b, (VideoViewHolder) this.c, (Context) this.d);
        }
    }
}
