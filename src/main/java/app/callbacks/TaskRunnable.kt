/*
 * Runs one of many unrelated jobs as a single Runnable: the kind code given at construction picks
 * a branch in run, and first and second are cast to whatever that branch expects. The branches
 * update views, cancel work, complete futures and task sources, switch the sync engine to a new
 * user, keep local-store references and target data, detect the network type, write crash reports,
 * log stream events and release permits. Instances share no state of their own, and each run reads
 * only the two stored arguments and what they reach. A kind whose arguments have other types fails
 * with ClassCastException when run, and any kind not matched, such as the 29 used by the
 * CompositeHolder constructor, falls to the last branch.
 */
package app.callbacks

import activity.BackDispatcher
import host.HostActivity
import adevents.AdEvent
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.telephony.TelephonyManager
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import androidx.media3.ui.PlayerView
import androidx.work.impl.WorkDatabase
import app.post.PostsPageRequest
import app.tasks2.RequestTask
import app.tasks2.LabelledTime as TimedEntry
import auth.User
import base.BaseActivity
import client.ClientState
import collections.PersistentSet
import com.applovin.impl.w9_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiBanner
import insets.AuthHelper
import common.CallableFuture
import common.ThreadConfig
import crash.CrashController
import crash.CrashReporter
import dialogs.AlertDialogBuilder
import errors.CodedException
import errors.ErrorCode
import futures.ResultFuture
import app.tasks.DatabaseHolder
import app.playback.CompositeHolder
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore
import daostatements.DaoStatement as InsertJob
import local.DocumentReference
import local.LocalStore
import local.StoreTask
import local.TargetData
import local.ViewChanges
import logging.HtmlUtils
import formatting.TextFormatter as MarkupRenderer
import media.AudioComponent
import media.DisplayInfoCallback
import media.HandlerPoster
import media.NetworkTypeObserver
import media.SharedState
import media.StateRunnable
import model.DocumentKey
import mutation.Mutation
import mutation.MutationBatch
import storage.SeenDao as AppDatabase
import app.zaldetro.model.Post
import app.zaldetro.model.PostListManager
import queries.IdQuery
import receivers.NetworkReceiver
import remote.HeaderFilter
import remote.OnlineState
import remote.Reachability
import remote.RemoteStore
import remote.ScheduledTask
import remote.State
import remote.StateMachine
import reporting.EventMetadata
import reporting.EventRecorder
import app.billing.BillingQueryBuilder
import rpc.CallOptions
import rpc.Status
import rpc.Metadata
import scheduling.BlockingExecutor
import scheduling.Permit
import scheduling.RetryTimer
import scheduling.SemaphorePermit
import se.fenvefen.tws.WikiShowActivity
import se.fenvefen.tws.store.R
import session.SessionState
import repository.SeenPostRepository as DatabaseRunner
import sync.SyncEngine
import tasks.FutureHolder
import transform.StateUpdater
import dispatch.DownloadDispatcher
import util.ListValueLabels
import app.viewholder.PostViewHolder
import work.WorkController
import worktasks.TaskQueue
import worktasks.WorkCanceller

// Runs one of several small tasks, selected by kind, on the two stored arguments.
class TaskRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Every branch casts first and second without checking, so the caller must pair each kind with
     * the matching argument types; nothing is returned, and each job acts only through side
     * effects on the objects it reaches.
     */
    override fun run() {
        when (kind) {
            // Schedules a task on the UI thread, then hides the loading label and sets the next
            // label to the formatted text of the query builder; those view writes happen on
            // whichever thread runs this task.
            0 -> (first as WikiShowActivity).run {
                val info = second as BillingQueryBuilder
                runOnUiThread(w9_2(7, this, false))
                textview_loading.visibility = View.INVISIBLE
                textview_next.text = MarkupRenderer.getInstance().format(info.text)
            }
            // Adds an observer built from the back dispatcher and this activity to the activity's
            // lifecycle registry.
            1 -> (first as HostActivity).run { lifecycleRegistry.addObserver(androidx.lifecycle.r_2(1, second as BackDispatcher, this)) }
            2 -> {
                val context = first as Context
                (second as AudioComponent).run {
                    // The audio manager goes into a shared static field before initialize is
                    // called, so the component's setup can read it there; a failed service lookup
                    // stores null.
                    HtmlUtils.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                    initialize()
                }
            }
            3 -> (first as WorkDatabase).run {
                val store = z()
                // Runs an id query on the store's database and cancels each returned id through
                // the controller; an empty list cancels nothing.
                for (id in DatabaseRunner.perform(store.database, true, false, IdQuery(5)) as List<String>) {
                    WorkCanceller.cancel(second as WorkController, id)
                }
            }
            // Cancels through the same path as kind 3, keyed by the UUID's string form.
            4 -> (first as WorkController).run { WorkCanceller.cancel(this, (second as UUID).toString()) }
            // The priority and, when set, the StrictMode thread policy are applied to the current
            // thread before the wrapped task runs, so it runs under them; a null policy leaves the
            // thread's existing policy in place.
            5 -> (first as ThreadConfig).run { Process.setThreadPriority(priority)
                val policy = threadPolicy
                if (policy != null) StrictMode.setThreadPolicy(policy)
                (second as Runnable).run() }
            6 -> {
                val callable = first as Callable<*>
                // The future is completed with the callable's result, or with its exception if the
                // call throws; only Exception is caught, so an Error leaves this branch without
                // completing the future.
                val future: ResultFuture = (second as FutureHolder).future as CallableFuture
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            // Moves the sync engine to a new user: waiters are cancelled, the local store switches
            // user, affected documents are re-emitted, and the network is restarted.
            7 -> (first as ClientState).run {
                val user = second as User
                com.bumptech.glide.f_2.o((syncEngine as SyncEngine?) != null, "SyncEngine not yet initialized")
                HtmlUtils.log(1, "FirestoreClient", "Credential changed. Current user: %s", user.id)
                val engine = syncEngine as SyncEngine
                // Equality is tested before the assignment, so a repeat of the current user skips
                // the cancellation and re-scan and goes straight to the network restart check.
                val unchanged = engine.currentUser.equals(user)
                engine.currentUser = user
                if (!unchanged) {
                    // Every waiter under every key fails with CANCELLED, and only then is the map
                    // cleared, so no waiter is lost between the two steps.
                    val callbacks: HashMap<*, *> = engine.pendingWriteCallbacks
                    for (entry in callbacks.entries) {
                        for (source in entry.value as List<TaskCompletionSource<*>>) {
                            source.setException(CodedException("'waitForPendingWrites' task is cancelled due to User change.",
                                ErrorCode.CANCELLED))
                        }
                    }
                    callbacks.clear()
                    val store = engine.localStore
                    val persistence = store.persistence
                    // Batches are listed both before and after setUser, so keys from the old
                    // user's queue and from the new user's queue are gathered; a document touched
                    // by either may now look different.
                    val before = store.queue.listAll()
                    store.setUser(user)
                    // Both transactions run after setUser, index manager first and mutation queue
                    // second.
                    persistence.runTransaction("Start IndexManager", StoreTask(store, 0))
                    persistence.runTransaction("Start MutationQueue", StoreTask(store, 1))
                    val after = store.queue.listAll()
                    // Starting from the empty key set, the value returned by each insert is kept,
                    // so the variable ends holding every mutation key from both lists.
                    var changed = DocumentKey.emptyKeySet
                    for (batches in listOf(before, after)) {
                        for (batch in batches) {
                            for (mutation in (batch as MutationBatch).mutations as List<Mutation>) {
                                changed = changed.insert(mutation.key)
                            }
                        }
                    }
                    // Current documents for all gathered keys are emitted in one call, with null
                    // as the second argument.
                    engine.emitChanges(store.documents.getAll(changed), null)
                }
                val remote = engine.remoteStore
                // This runs whether or not the user changed, but only while the network is
                // enabled.
                if (remote.networkEnabled) {
                    HtmlUtils.log(1, "RemoteStore", "Restarting streams for new credential.")
                    remote.restartNetwork()
                }
            }
            // Appends the prepared layout as a child of the holder's tags layout.
            8 -> (first as PostViewHolder).run { tagsLayout.addView(second as LinearLayout) }
            9 -> (first as Post).run {
                val activity = second as BaseActivity
                // The post is queued for download before the screen is refreshed for the same activity.
                saveToCache(activity)
                // Starts the dispatcher with the same activity only after saveToCache has
                // returned.
                DownloadDispatcher.start(activity)
            }
            // The updated value is stored before posting, so reads see it even when the post is
            // skipped; the notification is posted only while the handler's looper thread is alive
            // and is otherwise dropped.
            10 -> (first as SharedState).run { val updated = (second as StateUpdater).apply(value)
                value = updated
                val task = StateRunnable(this, updated, 1)
                val poster = handler as HandlerPoster
                if (poster.handler.looper.thread.isAlive) poster.post(task) }
            11 -> (first as NetworkTypeObserver).run {
                (second as Context).registerReceiver(NetworkReceiver(this, 3), IntentFilter().apply { addAction("android.net.conn.CONNECTIVITY_CHANGE") } ) }
            // Derives a network type code from the active connection and reports it to the
            // observer. A missing service or a SecurityException gives 0, and no active or
            // connected network gives 1; otherwise type and subtype choose the code, for example
            // type 0 with subtype 13 gives 5 and type 1 gives 2.
            12 -> (first as NetworkReceiver).run {
                val context = second as Context
                val observer = owner as NetworkTypeObserver
                // Map the active connection to a network type code
                val networkType = run type@{
                    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                        ?: return@type 0
                    val info: NetworkInfo? = try {
                        manager.activeNetworkInfo
                    } catch (e: SecurityException) {
                        return@type 0
                    }
                    if (info == null || !info.isConnected) return@type 1
                    when (info.type) {
                        0, 4, 5 -> when (info.subtype) {
                            1, 2 -> 3
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                            13 -> 5
                            18 -> 2
                            // Subtype 20 yields 9 only on API 29 or higher, otherwise 0.
                            20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                            else -> 6
                        }
                        1 -> 2
                        6 -> 5
                        9 -> 7
                        else -> 8
                    }
                }
                // On API 31 or higher, code 5 is not reported from here: a telephony callback
                // bound to the observer is registered on the observer's executor and then
                // unregistered. If either call throws a RuntimeException, 5 is reported directly
                // instead.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val callback = DisplayInfoCallback(observer)
                        telephony.registerTelephonyCallback(observer.executor, callback)
                        telephony.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        observer.updateNetworkType(5)
                    }
                } else {
                    observer.updateNetworkType(networkType)
                }
            }
            // Sets the message as the queue's value, then saves the queue.
            13 -> (first as LocalStore).run { queue.also { it.value = second as com.google.protobuf.m_2 }.save() }
            14 -> (first as LocalStore).run {
                val byTarget = targetDataById as SparseArray<Any?>
                val refs = references
                for (item in second as ArrayList<*>) {
                    val changes = item as ViewChanges
                    val targetId: Int = changes.targetId
                    for (key in changes.added) {
                        // Each added key becomes a reference paired with the target id; it is
                        // inserted into both sets, and each returned set is written back to its
                        // field.
                        val reference = DocumentReference(key as DocumentKey, targetId)
                        refs.byKey = (refs.byKey as PersistentSet<Any?>).insert(reference)
                        refs.byTarget = (refs.byTarget as PersistentSet<Any?>).insert(reference)
                    }
                    val removed = changes.removed
                    // All removed keys are passed to the reference tracker first, and only then
                    // does a second pass drop their references from both sets.
                    for (key in removed) persistence.referenceTracker().removeReference(key as DocumentKey)
                    for (key in removed) {
                        val reference = DocumentReference(key as DocumentKey, targetId)
                        refs.byKey = (refs.byKey as PersistentSet<Any?>).remove(reference)
                        refs.byTarget = (refs.byTarget as PersistentSet<Any?>).remove(reference)
                    }
                    // Only changes not from cache touch target data. The target's snapshot version
                    // is copied into both version slots of a new TargetData that replaces the map
                    // entry, and it is written to the target cache only when shouldPersist agrees.
                    // For an unknown target id, old is null and the non-null assertion throws.
                    if (!changes.fromCache) {
                        val old = byTarget.get(targetId) as TargetData?
                        com.bumptech.glide.f_2.o(old != null,
                            "Can't set limbo-free snapshot version for unknown target: %s",
                            targetId
                        )
                        val version = old!!.snapshotVersion
                        val updated =
                            TargetData(old.target, old.targetId, old.sequenceNumber, old.purpose, version, version, old.resumeToken, old.expectedCount)
                        byTarget.put(targetId, updated)
                        if (LocalStore.shouldPersist(
                                old, updated, null
                            )
                        ) targetCache.update(updated)
                    }
                } }
            15 -> (first as PostListManager).run {
                    val activity = second as BaseActivity
                    // A null message shows only the generic page error text.
                    if (errorMessage == null) { binding.errorText.text = activity.getString(R.string.page_error) }
                    else {
                        // The 401 check has no equals sign, so it matches 401 anywhere in the
                        // message. Any of the three resets the session status to 0. The dialog is
                        // offered only when loadingFlag flips from false to true, so it shows at
                        // most once while the flag stays set; if the activity is finishing or
                        // destroyed, no dialog appears, yet the flag stays set.
                        if (errorMessage!!.contains("=403") || errorMessage!!.contains("=503") || errorMessage!!.contains("401")) {
                            SessionState.getInstance().setStatus(0)
                            if (PostListManager.loadingFlag.compareAndSet(false, true)) {
                                val helper = AuthHelper(7)
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    val builder = AlertDialogBuilder(activity, 0)
                                        .setTitle(activity.getString(R.string.page_error_cloudflare_dialog_title))
                                    val text = activity.getString(R.string.page_error_cloudflare_dialog_message)
                                    val params = builder.params
                                    params.message = text
                                    params.cancelable = false
                                    builder.setPositiveButton(activity.getString(R.string.ok), helper)
                                    builder.setNegativeButton(activity.getString(R.string.later), DialogClickListener(helper, 13))
                                    builder.show()
                                }
                            }
                        } else {
                            // Other messages reload the first page at most once, only when the
                            // current page index is 1 and refreshFlag flips from false; the
                            // request asks for 75 items with an empty tag list.
                            if (pageIndex == 1 && PostListManager.refreshFlag.compareAndSet(false, true)) {
                                val request = PostsPageRequest(startPage, settings)
                                request.setTags(ArrayList<Any>(1))
                                request.limit = 75
                                request.page = 1.coerceAtLeast(1)
                                dispatcher.loadNotesAsync(request, activityRef.get() as BaseActivity, DatabaseHolder(this, 12))
                            }
                        }
                        // Every non-null message ends with the message-specific error text,
                        // whichever of the two paths ran.
                        binding.errorText.text = activity.getString(R.string.page_error_with_message, errorMessage)
                    }
                    // Visibility is recomputed from state on every path: the error views follow
                    // showingError, loading shows only while not ready and not in error, and the
                    // empty view only when ready, not in error and nothing is displayed.
                    binding.errorText.visibility = if (showingError) View.VISIBLE else View.GONE
                    binding.errorAction.visibility = if (showingError) View.VISIBLE else View.GONE
                    binding.loadingView.visibility = if (!ready && !showingError) View.VISIBLE else View.GONE
                    binding.emptyView.visibility = if (displayed.isEmpty() && !showingError && ready) View.VISIBLE else View.GONE
                            }
            // next is called in finally, so the queue advances even when the task throws.
            16 -> (first as TaskQueue).run { try {(second as Runnable).run()}
                finally { next() } }
            // Sets the named flag to false on the controller.
            17 -> (first as CrashController).setFlag(second as String, false)
            18 -> (first as CrashReporter).run {
                val map = Collections.EMPTY_MAP
                val installations = controller
                val thread: Thread? = Thread.currentThread()
                val currentTimeMillis: Long = System.currentTimeMillis()
                val handler = installations.handler
                // A report is written only when there is no handler or its busy flag is false, and
                // only when a current session id exists; otherwise the throwable is dropped. The
                // timestamp is whole seconds, so 12345 ms gives 12.
                if (handler == null || !handler.busy.get()) {
                    val seconds: Long = currentTimeMillis / 1000
                    val d = installations.currentSessionId()
                    if (d != null) {
                        val metadata = EventMetadata(
                            map,
                            seconds, d
                        )
                        val writer = installations.reportWriter
                        writer.write(
                            second as Throwable,thread,"error",metadata,false
                        )
                        } }
            }
            19 -> PlayerView.a(first as PlayerView, second as Bitmap)
            // Logs only received headers whose lowercased name is in the logged-header list; names
            // are decoded from their bytes as ISO-8859-1, and empty metadata yields an empty set,
            // so nothing is logged.
            20 -> (first as com.google.android.gms.common.api.internal.i0_2).run {
                val metadata = second as Metadata
                val stream = d as StateMachine
                val hashMap = HashMap<String, String?>()
                val set: Set<String>
                if (metadata.size == 0) set = Collections.emptySet()
                else {
                    val hashSet = HashSet<String>(metadata.size)
                    for (i in 0 until metadata.size) {
                        val e: ByteArray = metadata.keyAt(i)
                        hashSet.add(String(e, Charsets.ISO_8859_1))
                    }
                    set = Collections.unmodifiableSet(hashSet)
                }
                // Lowercasing uses the English locale so that the match does not depend on the
                // device's locale.
                for (str in set) if (HeaderFilter.loggedHeaders.contains(str.lowercase(Locale.ENGLISH))) hashMap[str] = metadata.get(
                    CallOptions(str,
                    Metadata.STRING_MARSHALLER
                )) as String?
                if (!hashMap.isEmpty()) HtmlUtils.log(1, stream.javaClass.simpleName,
                    "(%x) Stream received headers: %s",
                    System.identityHashCode(stream),
                    hashMap
                ) }
            21 -> (first as com.google.android.gms.common.api.internal.i0_2).run {
                val status = second as Status
                var h : StateMachine = d as StateMachine
                // An OK status is logged at level 1 and any other at level 2, but either way the
                // stream is then closed in the Error state with that status.
                if (status.isOk()) HtmlUtils.log(
                    1,
                    h.javaClass.simpleName,
                    "(%x) Stream closed.",
                    System.identityHashCode(h)
                )
                else HtmlUtils.log(
                    2,
                    h.javaClass.simpleName,
                    "(%x) Stream closed with status: %s.",
                    System.identityHashCode(h), status)

                com.bumptech.glide.f_2.o(
                    h.isStarted(),
                    "Can't handle server close on non-started stream!"
                )
                h.close(State.Error, status)
            }
            22 -> (first as RemoteStore).run {
                val reachability = second as Reachability
                val state = onlineState as OnlineState
                // A change that matches the current online state is ignored: reachable while the
                // state matches 2, or unreachable while it matches 3. Any other change restarts
                // the streams, but only while the network is enabled.
                if (!(reachability.equals(Reachability.REACHABLE) && ListValueLabels.matches(state.state, 2)) &&
                    !(reachability.equals(Reachability.UNREACHABLE) && ListValueLabels.matches(state.state, 3)) &&
                    networkEnabled) {
                    HtmlUtils.log(
                        1,
                        "RemoteStore",
                        "Restarting streams for network reachability change."
                    )
                    restartNetwork()
                }
            }
            23 -> InMobiBanner.a(first as InMobiBanner, second as AdEvent)
            // Records an event under the client's name, passing the second argument as its list.
            24 -> (first as ClientState).run { (recorder as EventRecorder).record(name as String, second as List<Nothing>) }

            25 -> (first as TaskCompletionSource<Any?>).run {
                val callable = second as Callable<*>
                // The task source gets the result or the exception; the exception is also rethrown
                // wrapped in a RuntimeException, so the running thread sees the failure as well.
                try { setResult(callable.call()) } catch (e: Exception){ setException(e); throw RuntimeException(e) }
            }

            26 -> {
                val task = first as Runnable
                val permit = second as Permit
                // The permit must be a SemaphorePermit; its semaphore is released in finally, so a
                // task that throws still frees its slot.
                try { task.run() }
                finally { (permit as SemaphorePermit).semaphore.release() }
            }

            27 -> (first as RetryTimer).run { val task = second as ScheduledTask
                // The attempt time is stamped before the task runs, so it marks the start of the
                // attempt even if the task throws.
                lastAttemptTime = Date().getTime()
                task.run()
            }

            // The executor's semaphore is released in finally, so a failing task does not hold its
            // permit.
            28 -> (first as BlockingExecutor).run { try { (second as Runnable).run() }
                finally { (permits as Semaphore).release() } }
            else -> {
                // Any kind not matched above inserts one labelled time entry, holding the name and
                // the current time in milliseconds, through the task's database.
                val name = first as String
                val task = second as RequestTask
                val currentTimeMillis = System.currentTimeMillis()
                val entries = arrayOf(TimedEntry(name, currentTimeMillis))
                DatabaseRunner.perform(task.database as AppDatabase, false, true, InsertJob(11, task, entries))
            }
        }
    }

    /**
     * Uses kind 29, which no branch matches, so run takes the last branch with name and task.
     */
    constructor(holder: CompositeHolder, name: String, task: RequestTask) : this(29,
        name, task
    )

    /**
     * Uses kind 18, so run writes the throwable through the reporter's report writer.
     */
    constructor(first: CrashReporter, second: Throwable):
        this(18, first ,second)

}
