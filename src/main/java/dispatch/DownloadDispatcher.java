/*
 * Runs one background thread that works through queued download rows. start() creates the thread
 * only when none is alive. run() queries the downloads DAO again on each pass, takes the first row
 * whose error is null and hands it to save(). save() builds the file name from the stored mask,
 * writes through java.io or a document tree depending on the folder URI's scheme, and gets the
 * bytes from fetch(); findChild() looks up existing names in a tree. start() and run() share the
 * static thread field, and run() clears it under the same lock start() uses.
 */
package dispatch;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.data.DaoQuery;
import app.dispatch2.DownloadItem;
import app.dispatch2.MultiTypeHolder;
import app.player.DispatchRunnable;
import app.playback.CompositeHolder;
import app.predicates.SearchPredicate;
import app.settings.AppPreferences;
import app.ui.carousel.TaskDispatcher;
import auth.Credential;
import daostatements.DaoStatement;
import dom.HttpResult;
import repository.SeenPostRepository;
import se.fenvefen.tws.data.db.downloads.AppDownloadsDatabase;
import storage.SeenDao;

/**
 * The download worker: one thread that saves every queued row of the Download table into the
 * chosen storage folder, named by the file-name mask, and removes the row once the file is
 * written. A failed row keeps its error and is skipped until it is retried.
 */
public final class DownloadDispatcher implements Runnable {
    /**
     * volatile, so start() on any thread sees the value run() clears. Null, or a thread that is no
     * longer alive, means no worker is running.
     */
    public static volatile Thread thread;

    /**
     * Typed Object but only ever set to the application context, so the worker holds no reference
     * to an activity.
     */
    public final Object context;

    public DownloadDispatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts the worker unless it is already running; may be called from any thread. */
    public static synchronized void start(Context context) {
        // start() is a synchronized static method, so this check and the assignment below happen
        // under the class lock, and two callers cannot both start a worker.
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new Thread(new DownloadDispatcher(context));
        thread.start();
    }

    @Override
    public void run() {
        Context ctx = (Context) context;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new TaskDispatcher(this, 1));
        AppPreferences settings = new AppPreferences(ctx);
        CompositeHolder holder;
        // primaryInstance is created lazily under CompositeHolder's class lock, so concurrent
        // callers end up sharing one instance.
        synchronized (CompositeHolder.class) {
            if (CompositeHolder.primaryInstance == null) {
                CompositeHolder.primaryInstance = new CompositeHolder(ctx, 14);
            }
            holder = CompositeHolder.primaryInstance;
        }
        MultiTypeHolder dao = ((AppDownloadsDatabase) holder.target).downloadDao();
        SeenDao database = (SeenDao) dao.first;
        // Rows are queried again on every pass, so rows queued while a file was saving are picked
        // up. The loop ends on interrupt, on a SecurityException, or when no error-free row
        // remains.
        while (!Thread.currentThread().isInterrupted()) {
            DownloadItem next = null;
            // This block holds the same lock as start(). A row queued before start() is therefore
            // either found by this query, or, once thread has been cleared below, served by the
            // new worker that start() then creates.
            synchronized (DownloadDispatcher.class) {
                for (DownloadItem item : (List<DownloadItem>) SeenPostRepository.perform(database, true, false, new DaoQuery(12))) {
                    // Rows with a stored error are skipped. For rows [A with error, B without], B
                    // is chosen.
                    if (item.error == null) {
                        next = item;
                        break;
                    }
                }
                if (next == null) {
                    // Clears the field only if this thread is still the registered worker, so a
                    // newer worker's entry is never erased.
                    if (thread == Thread.currentThread()) {
                        thread = null;
                    }
                    return;
                }
            }
            try {
                save(ctx, settings, next);
                // save() may also return without writing when the file exists and overwrite is
                // off. That path still reaches this write, keyed by the item's id.
                SeenPostRepository.perform(database, false, true, new SearchPredicate(next.id, 15));
            } catch (SecurityException e) {
                // The folder permission is gone: tell the user and stop.
                main.post(new DispatchRunnable(29, this, e));
                // The error text put on the item here is what the error-null filter above skips,
                // once the update below has stored it.
                next.error = e.toString();
                SeenPostRepository.perform(database, false, true, new DaoStatement(9, dao, new Object[]{next}));
                // thread stays pointing at this finishing thread. start() still creates a new
                // worker later, because isAlive() is then false.
                return;
            } catch (IOException e) {
                com.bumptech.glide.f_2.v(e);
                // Any other I/O failure marks only this row, and the loop goes on to the next
                // pending one.
                next.error = e.toString();
                SeenPostRepository.perform(database, false, true, new DaoStatement(9, dao, new Object[]{next}));
            }
        }
    }

    /**
     * Throws IOException when no folder has been chosen. When the target exists and overwrite is
     * off, it returns before fetch(), so no network request is made.
     */
    public static void save(Context ctx, AppPreferences settings, DownloadItem item) throws IOException {
        String folder = settings.getPrefs().getString("storage_custom_folder", null);
        if (folder == null) {
            throw new IOException("No storage folder chosen");
        }
        // The replacements run one after another on the whole string. Mask "%artist%-%id%", title
        // "foo", postId 123 and extension "png" give "foo-123.png"; a null title gives "-123.png".
        // A title containing "%id%" would itself be replaced by the id.
        String name = settings.getPrefs().getString("storage_file_name_mask", "%artist%-%id%")
                .replace("%artist%", item.title == null ? "" : item.title)
                .replace("%id%", String.valueOf(item.postId))
                .replace("%md5%", item.md5 == null ? "" : item.md5)
                + "." + item.extension;
        boolean overwrite = settings.getPrefs().getBoolean("storage_overwrite", true);
        boolean hide = settings.getPrefs().getBoolean("storage_hide", false);
        Uri tree = Uri.parse(folder);
        OutputStream out;
        byte[] data;
        // A file: URI is written directly with java.io. Any other scheme is treated as a document
        // tree and written through DocumentsContract.
        if ("file".equals(tree.getScheme())) {
            File dir = new File(tree.getPath());
            dir.mkdirs();
            if (hide) {
                // A .nomedia file tells media scanners to skip the folder. createNewFile leaves an
                // existing one in place.
                new File(dir, ".nomedia").createNewFile();
            }
            File file = new File(dir, name);
            if (file.exists() && !overwrite) {
                return;
            }
            // Fetching only after the existence check means a file that would be skipped is never
            // downloaded.
            data = fetch(settings, item.id);
            out = new FileOutputStream(file);
        } else {
            ContentResolver resolver = ctx.getContentResolver();
            // The document URI of the tree root; new documents, .nomedia included, are created
            // under it.
            Uri dir = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
            // .nomedia is created only when no child by that name exists, so repeated saves do not
            // keep adding it.
            if (hide && findChild(resolver, tree, ".nomedia") == null) {
                DocumentsContract.createDocument(resolver, dir, "application/octet-stream", ".nomedia");
            }
            Uri target = findChild(resolver, tree, name);
            if (target != null && !overwrite) {
                return;
            }
            data = fetch(settings, item.id);
            if (target == null) {
                // An extension with no known MIME type falls back to application/octet-stream.
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(item.extension);
                target = DocumentsContract.createDocument(resolver, dir, mime == null ? "application/octet-stream" : mime, name);
            }
            if (target == null) {
                // Thrown when createDocument gives no URI; run() records this on the row like any
                // other IOException.
                throw new IOException("Cannot create " + name);
            }
            // Mode "wt" truncates, so overwriting a longer old document leaves none of its
            // trailing bytes.
            out = resolver.openOutputStream(target, "wt");
        }
        try {
            out.write(data);
        } finally {
            // Runs in finally, so the stream is released even when write throws.
            out.close();
        }
    }

    /**
     * Proxy, Authorization header and cookies all come from settings. The whole body is returned
     * as one array, so the file is held in memory at once. save() passes the item's id field as
     * url.
     */
    public static byte[] fetch(AppPreferences settings, String url) throws IOException {
        yh.f_2 connection = com.bumptech.glide.f_2.f(url);
        connection.f();
        Credential proxy = settings.getProxyConfig();
        if (proxy != null) {
            connection.e(proxy.port, proxy.host);
            connection.e(proxy.username, proxy.password);
        }
        if (settings.hasCredentials()) {
            connection.a.d("Authorization", settings.buildAuthHeader());
        }
        connection.a(settings.getCookieMap());
        connection.a.l = true;
        connection.d(0);
        HttpResult result = connection.b();
        return result.bodyBytes;
    }

    /**
     * Scans the tree root's direct children by display name and returns the first match. Returns
     * null when nothing matches or when the provider gives no cursor.
     */
    public static Uri findChild(ContentResolver resolver, Uri tree, String name) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
        Cursor cursor = resolver.query(children, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            while (cursor.moveToNext()) {
                if (name.equals(cursor.getString(1))) {
                    return DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0));
                }
            }
            return null;
        } finally {
            // Closes the cursor on every path, including the early return of a match.
            cursor.close();
        }
    }
}
