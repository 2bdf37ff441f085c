/*
 * run reuses a non-empty cache file, or else downloads the post's file into a .part file and
 * renames it into place, so a half-written file is never taken as cached. cancelled is checked
 * after the write and before each listener call; a cancelled task deletes its partial file and
 * reports nothing. calculateSize and deleteRecursively walk a directory tree.
 */
package app.download;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.settings.AppPreferences;
import app.viewholder.PostViewHolder;
import app.zaldetro.model.Post;
import dispatch.DownloadDispatcher;
import tasks.DownloadListener;

/**
 * Downloads a post's full-quality file into the app cache (off the UI thread) and reports the
 * progress, the finished file or the error to the listener, unless the task was cancelled.
 */
public final class ImageDownloadTask implements Runnable {
    public final Activity activity;
    public final PostViewHolder holder;
    public final Post post;
    public final AppPreferences settings;
    public final DownloadListener listener;
    public volatile boolean cancelled;

    public ImageDownloadTask(Activity activity, PostViewHolder holder, Post post, AppPreferences settings, DownloadListener listener) {
        this.activity = activity;
        this.holder = holder;
        this.post = post;
        this.settings = settings;
        this.listener = listener;
    }

    /** The cache file of the post's full file, named by its MD5 and extension. */
    public static File cacheFileOf(Post post, Context context) {
        String url = (String) post.file.url;
        // The extension is whatever follows the last dot of the URL, so for a URL ending in
        // ab12.webm it is webm; a URL without a dot yields the whole URL.
        String ext = url.substring(url.lastIndexOf('.') + 1);
        return new File(context.getCacheDir(), post.file.label + "." + ext);
    }

    /** The cached full file, or null while it is not downloaded. */
    public static File getCachedFile(Post post, Context context) {
        File file = cacheFileOf(post, context);
        // A zero-length file counts as missing, so an empty leftover is downloaded again.
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * Sums file lengths through all subfolders; a path that is neither a file nor a listable
     * directory adds 0.
     */
    public static long calculateSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += calculateSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything below file but leaves file itself in place.
     */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
                child.delete();
            }
        }
    }

    @Override
    public void run() {
        File target = cacheFileOf(post, activity);
        if (getCachedFile(post, activity) == null) {
            File partial = new File(target.getPath() + ".part");
            try {
                byte[] data = DownloadDispatcher.fetch(settings, (String) post.file.url);
                try (FileOutputStream out = new FileOutputStream(partial)) {
                    out.write(data);
                }
                // A cancel during the fetch is only seen here, after the whole file was fetched
                // and written; a failed rename ends the same way, with nothing reported.
                if (cancelled || !partial.renameTo(target)) {
                    partial.delete();
                    return;
                }
                // Decimal megabytes: 2,500,000 bytes reports 2.5 of 2.5 MB at 100 percent, since
                // the whole file arrives in one piece.
                double mb = data.length / 1000000.0;
                listener.onProgress(100, mb, mb);
            } catch (IOException e) {
                com.bumptech.glide.f_2.v(e);
                partial.delete();
                if (!cancelled) {
                    listener.onError(e.toString());
                }
                return;
            }
        }
        // A cache hit comes straight here, with no progress call before it.
        if (!cancelled) {
            listener.onComplete(target);
        }
    }
}
