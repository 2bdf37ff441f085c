package app.tasks;

import android.content.Context;

import java.util.ArrayList;

import app.download.DownloadManager;
import app.zaldetro.model.PostListManager;
import listeners.PostListListener;
import roomdb.Databases;
import se.fenvefen.tws.data.db.following.AppFollowingPostDatabase;
import se.fenvefen.tws.data.db.logs.AppLogDatabase;
import se.fenvefen.tws.data.db.seen.AppSeenDatabase;

/**
 * Holds one opened app database (kind 22: followed posts; kind 17: the log, tws-log;
 * get/getInstance: seen posts, opened once). Kind 29 stands for the transport client's configuration, which is never built here.
 * Kind 12 listens to the one-off refresh request a page sends after a failed load: once the site
 * answers with posts, the failed page is loaded again.
 */
public final class DatabaseHolder implements PostListListener {
    public static DatabaseHolder instance;
    public static DatabaseHolder seenInstance;

    public final int kind;
    public final Object target;
    public Object database;

    public DatabaseHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        if (kind == 22) {
            this.database = Databases.builder((Context) target, AppFollowingPostDatabase.class, "tws-following").build();
        } else if (kind == 17) {
            this.database = Databases.builder((Context) target, AppLogDatabase.class, "tws-log").build();
        } else if (kind == 11) {
            this.database = Databases.builder((Context) target, AppSeenDatabase.class, "tws-seen").build();
        }
    }

    public static synchronized DatabaseHolder get(Context context) {
        if (seenInstance == null) {
            seenInstance = new DatabaseHolder(context.getApplicationContext(), 11);
        }
        return seenInstance;
    }

    public static DatabaseHolder getInstance(Context context) {
        return get(context);
    }

    @Override
    public void onPostsLoaded(ArrayList posts, ArrayList pending, int totalCount) {
        if (!posts.isEmpty()) {
            DownloadManager.getInstance().enqueue((PostListManager) target);
        }
    }

    @Override
    public void onError(String title, String detail) {
    }

    public Object get() {
        return null;
    }
}
