/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores an integer
 * code and a target object, and run() switches on the code, casts the target to the type that
 * branch expects and performs that branch's action. Branches 19 and 20 build a fresh instance with
 * the same code and target and hand it to a JobScheduler2, so those two actions repeat on a delay.
 * Instances share no state except through the targets they hold. A code paired with a target of
 * the wrong type fails with ClassCastException when run.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.e9_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;

import reader.ReaderState;

import app.tasks.ActionRunnable;
import tasks.RefreshTask;
import tasks.Session;
import tasks.SessionTask;
import tasks.StreamTask;

import actions.ActionContext;
import app.adapter.ObjectAdapter;
import calls.CallContext;
import callbacks.CallbackHelper;
import callbacks.PendingRunnable;
import app.post.VisibilityFlag;
import country.CountryUtils;
import storage.SeenDao;
import dispatch.CommentSubmitHolder;
import dispatch.DownloadDispatcher;
import app.download.DownloadManager;
import drag.DragHelper;
import gc.GarbageCollectTask;
import app.dispatch2.MultiTypeHolder;
import id.Document;
import jobs.JobScheduler2;
import jobs.JobType;
import keys.QueryKey;
import app.tasks.ActivityRunnable;
import local.Constants;
import local.GarbageCollector;
import local.GcResult;
import local.LocalStore;
import local.RowCallback;
import local.SqlDatabase;
import logging.HtmlUtils;
import app.data.DaoQuery;
import migration.MigrationTask;
import network.NetworkTask;
import network.QueryResult;
import network.SystemInfo;
import app.callbacks.PanelHost;
import player.PlayerHolder;
import player.PlayerState;
import player.SlidingWindow;
import posting.RunnableTask;
import app.zaldetro.model.Post;
import app.zaldetro.model.PostListManager;
import recreate.RecreateCallback;
import recreate.RecreateHelper;
import repository.SeenPostRepository;
import app.tasks2.RequestTask;
import sheet.SideSheetTask;
import sync.SyncController;
import sync.Worker;
import ui.Toaster;

import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import se.fenvefen.tws.DonateActivity;
import se.fenvefen.tws.DownloadManagerActivity;
import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.PopularActivity;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.data.db.downloads.AppDownloadsDatabase;

public final class m0 implements Runnable {
    /**
     * Selects the branch in run(); codes 0 through 28 each have their own case, and any other
     * value goes to the default branch, which stops a Worker.
     */
    public final int a_4;
    /**
     * Target of the action; its runtime type must match what the branch for a_4 casts it to, for
     * example a PendingRunnable for code 16.
     */
    public final Object b;

    public m0(Object obj, int i) {
        this.a_4 = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        // Reused by two branches: branch 14 counts cached posts in it, and branch 27 uses it as a
        // flag for the reflective path on SDK 26 and 27.
        int i = 0;
        switch (this.a_4) {
            case 0:
                p0_2 pauseStopState = (p0_2) this.b;
                b0_2 lifecycleRegistry = pauseStopState.f;
                // ON_PAUSE is sent only when counter b is zero, and c records that it was sent.
                if (pauseStopState.b == 0) {
                    pauseStopState.c = true;
                    lifecycleRegistry.f(o_2.ON_PAUSE);
                }
                // ON_STOP needs both a at zero and c set, so this runnable never sends it before
                // ON_PAUSE; d then records that the stop was sent.
                if (pauseStopState.a == 0 && pauseStopState.c) {
                    lifecycleRegistry.f(o_2.ON_STOP);
                    pauseStopState.d = true;
                    return;
                }
                return;
            // Codes 1 through 9 each pass the target to a static method of the matching imported
            // SDK class.
            case 1:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) this.b);
                return;
            case 2:
                MessagingServiceImpl.d((CommunicatorMessageImpl) this.b);
                return;
            case 3:
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) this.b);
                return;
            case 4:
                MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) this.b);
                return;
            case 5:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) this.b);
                return;
            case 6:
                com.applovin.impl.sdk.f_2.a((com.applovin.impl.sdk.f_2) this.b);
                return;
            case 7:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) this.b);
                return;
            case 8:
                MaxNativeAdView.c((MaxNativeAdView) this.b);
                return;
            case 9:
                MaxAdPlacer.c((MaxAdPlacer) this.b);
                return;
            case 10:
                DonateActivity donateActivity = (DonateActivity) ((ObjectAdapter) this.b).wrapped;
                // Connects the activity's billing client, passing a fresh ObjectAdapter that wraps
                // the same activity.
                donateActivity.billingClient.connect(new ObjectAdapter(donateActivity));
                return;
            case 11:
                ActivityRunnable downloadLoadTask = (ActivityRunnable) this.b;
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) downloadLoadTask.activity;
                // Rows are loaded on the thread running this task; only the follow-up work is
                // posted through runOnUiThread, as an e9_2 with code 13 that carries the list, the
                // handler and this task.
                List list = (List) SeenPostRepository.fetchAll((SeenDao) ((AppDownloadsDatabase) downloadManagerActivity.downloadManager.target).downloadDao().first, true, false, new DaoQuery(12));
                list.size();
                Handler handler = downloadManagerActivity.handler;
                downloadManagerActivity.runOnUiThread(new e9_2(downloadManagerActivity, list, handler, downloadLoadTask, 13));
                return;
            case 12:
                PanelHost panelHost = (PanelHost) this.b;
                VisibilityFlag postController = panelHost.banner;
                View view = panelHost.container;
                // This branch only ever makes the container visible; when the flag is false the
                // view keeps whatever visibility it had.
                if (postController.visible.get()) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 13:
                MenuItem menuItem = (MenuItem) this.b;
                int mode = PoolActivity.mode;
                menuItem.setEnabled(true);
                return;
            case 14:
                PopularActivity popularActivity = (PopularActivity) this.b;
                Iterator iterator = popularActivity.selectedPosts.iterator();
                // Caches each selected post and counts it, so three selected posts give i = 3 for
                // the runnable posted to the UI thread.
                while (iterator.hasNext()) {
                    ((Post) iterator.next()).saveToCache(popularActivity);
                    i++;
                }
                // Dispatch starts only after every post is cached, and the selection is cleared
                // before the UI runnable is posted.
                DownloadDispatcher.start(popularActivity);
                popularActivity.selectedPosts.clear();
                popularActivity.runOnUiThread(new com.applovin.impl.adview.p_2(popularActivity, i, 3));
                return;
            case 15:
                PostActivity postActivity = (PostActivity) this.b;
                postActivity.getClass();
                Toaster.make(postActivity).show("Connection error! Retrying...", true);
                return;
            case 16:
                PendingRunnable pendingRunnable = (PendingRunnable) this.b;
                Runnable runnable = pendingRunnable.runnable;
                // Runs the stored runnable once and then drops it, so running this m0 a second
                // time does nothing; if the runnable throws, it stays stored.
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.runnable = null;
                    return;
                }
                return;
            case 17:
                CallbackHelper.invoke((CallbackHelper) this.b);
                return;
            case 18:
                NetworkTask networkTask = (NetworkTask) this.b;
                // The player reference may already be cleared, in which case nothing happens.
                PlayerHolder playerHolder = (PlayerHolder) networkTask.playerRef.get();
                if (playerHolder != null) {
                    int currentType = networkTask.monitor.currentType();
                    PlayerState playerState = playerHolder.state;
                    // All reads and writes of playerState below happen under its lock, so the type
                    // check and the counter reset form one step for other code that synchronizes
                    // on it.
                    synchronized (playerState) {
                        int lastType = playerState.lastType;
                        // Proceeds only when no type was recorded yet (0) or a reset is pending,
                        // and either the type changed or no country is known. For example,
                        // lastType 0, currentType 2 and no country passes, while lastType 3 with
                        // no pending reset never does.
                        if ((lastType == 0 || playerState.pendingReset) && (lastType != currentType || playerState.countryCode == null)) {
                            // The new type is stored before the early return, so types 0, 1 and 8
                            // still become the recorded type but skip the estimate and the reset.
                            playerState.lastType = currentType;
                            if (currentType == 1 || currentType == 0 || currentType == 8) {
                                return;
                            }
                            // The country lookup runs only while no code is stored; later passes
                            // keep the stored code.
                            if (playerState.countryCode == null) {
                                Context context = playerState.context;
                                String deviceDescription = SystemInfo.description;
                                String country;
                                TelephonyManager telephonyManager;
                                String networkCountryIso;
                                // Prefer the network's country, fall back to the default locale
                                if (context != null
                                        && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                        && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                    country = CountryUtils.normalize(networkCountryIso);
                                } else {
                                    country = CountryUtils.normalize(Locale.getDefault().getCountry());
                                }
                                playerState.countryCode = country;
                            }
                            playerState.estimate = playerState.estimateFor(currentType);
                            playerState.clock.getClass();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            long elapsedDelta = elapsedRealtime - playerState.lastTimeMs;
                            // With no samples yet, the elapsed time is recorded as 0 instead of
                            // the time since lastTimeMs.
                            if (playerState.sampleCount <= 0) {
                                elapsedDelta = 0;
                            }
                            playerState.record((int) elapsedDelta, playerState.bytesInPeriod, playerState.estimate);
                            playerState.lastTimeMs = elapsedRealtime;
                            // The byte and time counters and the sliding window are zeroed, so the
                            // next period is measured from empty under the new type.
                            playerState.bytesInPeriod = 0L;
                            playerState.bytesBuffer = 0L;
                            playerState.timeBuffer = 0L;
                            SlidingWindow slidingWindow = playerState.window;
                            slidingWindow.samples.clear();
                            slidingWindow.head = -1;
                            slidingWindow.count = 0;
                            slidingWindow.sum = 0;
                            return;
                        }
                        return;
                    }
                }
                return;
            case 19:
                RequestTask requestTask = (RequestTask) this.b;
                Constants constants = (Constants) requestTask.value;
                // Runs the backfill as one database transaction and logs the returned count of
                // documents written.
                Integer written = (Integer) constants.database.runTransaction("Backfill Indexes", new ActionContext(constants, 25));
                written.intValue();
                HtmlUtils.log(1, "IndexBackfiller", "Documents written: %s", written);
                long delay = Constants.backfillDelay;
                ((JobScheduler2) requestTask.key).schedule(JobType.INDEX_BACKFILL, delay, new m0(requestTask, 19));
                return;
            case 20:
                GarbageCollectTask garbageCollectTask = (GarbageCollectTask) this.b;
                LocalStore localStore = (LocalStore) garbageCollectTask.store;
                GcResult gcResult = (GcResult) localStore.database.runTransaction("Collect garbage", new com.applovin.impl.sdk.ad.f_2(8, localStore, (GarbageCollector) garbageCollectTask.collector));
                // Sets done only after the collection transaction returns, then schedules the next
                // run after GarbageCollector.interval with the same task.
                garbageCollectTask.done = true;
                long interval = GarbageCollector.interval;
                ((JobScheduler2) garbageCollectTask.scheduler).schedule(JobType.GARBAGE_COLLECTION, interval, new m0(garbageCollectTask, 20));
                return;
            case 21:
                MigrationTask migrationTask = (MigrationTask) this.b;
                Boolean[] found = {Boolean.FALSE};
                SqlDatabase sqlDatabase = (SqlDatabase) migrationTask.database;
                // The row callback sets found[0]; the overlay rebuild below runs only when it did.
                sqlDatabase.query("SELECT migration_name FROM data_migrations").forEachRow(new RowCallback(found, 1));
                if (found[0].booleanValue()) {
                    HashSet uids = new HashSet();
                    Cursor openCursor = sqlDatabase.query("SELECT DISTINCT uid FROM mutation_queues").openCursor();
                    // If reading fails, the cursor is closed and any close failure is attached as
                    // suppressed before the error is rethrown; on success the cursor is closed
                    // after the loop.
                    try {
                        while (openCursor.moveToNext()) {
                            uids.add(openCursor.getString(0));
                        }
                    } catch (Throwable error) {
                        Throwable thrown = error;
                        if (openCursor != null) {
                            try {
                                openCursor.close();
                            } catch (Throwable closeError) {
                                thrown.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    openCursor.close();
                    CommentSubmitHolder commentSubmitHolder = sqlDatabase.holder;
                    Iterator uidIterator = uids.iterator();
                    while (uidIterator.hasNext()) {
                        // For each uid, fetches its results, merges the keys of every returned
                        // document into one set, and executes a new CallContext over the set the
                        // holder builds from those keys.
                        QueryKey queryKey = new QueryKey((String) uidIterator.next());
                        QueryResult result = sqlDatabase.fetch(queryKey, sqlDatabase.indexFor(queryKey));
                        HashSet keys = new HashSet();
                        Iterator documentIterator = ((ArrayList) result.results()).iterator();
                        while (documentIterator.hasNext()) {
                            keys.addAll(((Document) documentIterator.next()).keys());
                        }
                        CallContext callContext = sqlDatabase.callContextFor(queryKey);
                        new CallContext(commentSubmitHolder, result, callContext, sqlDatabase.indexFor(queryKey)).execute(commentSubmitHolder.buildSet(keys));
                    }
                    // The BUILD_OVERLAYS row is deleted only after every uid has been handled; an
                    // exception earlier leaves the row in place.
                    sqlDatabase.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                }
                return;
            case 22:
                StreamTask streamTask = (StreamTask) this.b;
                MultiTypeHolder multiTypeHolder = streamTask.reader;
                if (multiTypeHolder != null) {
                    ReaderState readerState = (ReaderState) multiTypeHolder.first;
                    // Cancels the reader's future only if it is neither cancelled nor done; the
                    // stored future is cleared in every case.
                    if (!readerState.cancelled && !readerState.done) {
                        multiTypeHolder.cancelFuture();
                    }
                }
                streamTask.future = null;
                return;
            case 23:
                ((RefreshTask) this.b).refresh();
                return;
            case 24:
                Session session = ((SessionTask) this.b).session;
                // Only hands an ActionRunnable with code 3 to the session's executor, so the work
                // runs there and not on this thread.
                session.executor.execute(new ActionRunnable(session, 3));
                return;
            case 25:
                SideSheetTask sideSheetTask = (SideSheetTask) this.b;
                // The flag is cleared first, so a new settle can be scheduled from within this
                // run.
                sideSheetTask.scheduled = false;
                SideSheetBehavior<?> sideSheetBehavior = (SideSheetBehavior) sideSheetTask.sheet;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper reports more settling, settle is called again with the
                // same target; once it is finished or absent, s is called with the target state
                // only when field h equals 2.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.s(sideSheetTask.targetState);
                        return;
                    }
                    return;
                }
                sideSheetTask.settle(sideSheetTask.targetState);
                return;
            case 26:
                PostListManager postListManager = (PostListManager) this.b;
                // Shows only the loading view, hiding the empty, error and retry views, before
                // enqueueing the manager with the DownloadManager singleton.
                postListManager.query.loadingView.setVisibility(View.VISIBLE);
                postListManager.query.emptyView.setVisibility(View.GONE);
                postListManager.query.errorView.setVisibility(View.GONE);
                postListManager.query.retryView.setVisibility(View.GONE);
                DownloadManager.getInstance().enqueue(postListManager);
                return;
            case 27:
                Activity activity = (Activity) this.b;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    RecreateCallback callback = null;
                    Handler mainHandler = RecreateHelper.mainHandler;
                    Method method = RecreateHelper.recreateMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From SDK 28 on, the platform recreate() is used directly.
                    if (sdkInt >= 28) {
                        activity.recreate();
                        return;
                    }
                    // On SDK 26 and 27 the reflective path needs method; below 26 it is tried
                    // whenever stateField or fallbackField was found.
                    if ((sdkInt != 26 && sdkInt != 27) || method != null) {
                        if (RecreateHelper.stateField != null || RecreateHelper.fallbackField != null) {
                            try {
                                Object token = RecreateHelper.tokenField.get(activity);
                                // A null token or thread falls through to a plain recreate().
                                if (token != null) {
                                    Object thread = RecreateHelper.threadField.get(activity);
                                    if (thread != null) {
                                        Application application = activity.getApplication();
                                        callback = new RecreateCallback(activity);
                                        // The callback is registered and the token is posted
                                        // before recreating. The finally block posts the matching
                                        // step with the application and callback whether the call
                                        // below succeeds or throws.
                                        application.registerActivityLifecycleCallbacks(callback);
                                        mainHandler.post(new RunnableTask(16, callback, token));
                                        if (sdkInt == 26 || sdkInt == 27) {
                                            i = 1;
                                        }
                                        try {
                                            if (i != 0) {
                                                Integer zero = Integer.valueOf(0);
                                                // On SDK 26 and 27, the reflected method is called
                                                // on the thread object with the token, nulls, 0 and
                                                // false flags instead of recreate().
                                                method.invoke(thread, token, null, null, zero, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                            return;
                                        } finally {
                                            mainHandler.post(new RunnableTask(17, application, callback));
                                        }
                                    }
                                }
                            } catch (Throwable unused) {
                            }
                        }
                    }
                    // Reached when the reflective path is unavailable, when a field read is null,
                    // or when anything in that path throws. The error is swallowed and the
                    // activity is recreated normally.
                    activity.recreate();
                    return;
                }
                return;
            case 28:
                ((SyncController) this.b).setEnabled(false);
                return;
            // Any code outside 0 to 28 lands here, so such an instance must hold a Worker.
            default:
                ((Worker) this.b).stop();
                return;
        }
    }
}
