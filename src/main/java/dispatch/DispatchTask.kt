/*
 * Runs one small action chosen by an integer code, casting the stored receiver and value to
 * whatever types that branch needs. The actions are: a followed-tag check in a job service,
 * finishing a scheduler job, applying a seek map or a fragment state, chaining a serial executor,
 * saving a search, showing a toast, notifying work listeners, stopping work, forwarding video size
 * and audio offload changes to a player, reporting decoder counters, and swapping a surface
 * texture. The constructors only store the three fields, and run() reads them. The caller must
 * pair each code with matching objects, because a mismatch fails with ClassCastException only when
 * run() executes.
 */
package dispatch

import base.BaseActivity
import transport.MultiTaskAdapter
import analytics.IndexedEvent
import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.ConnectivityManager
import android.view.Surface
import app.dispatch2.MultiTypeHolder
import app.settings.AppPreferences
import app.tasks.DatabaseHolder
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import extractor.SeekMap
import fragment.Operation
import fragment.PreferenceBinder
import launcher.Launcher
import media.AudioOffloadSupport
import media.VideoSize
import mediautil.ValueConsumer
import player.ComponentListener
import player.DecoderCounters
import player.VideoSizeEvent
import followingdao.Pair2
import runner.TaskRunner
import se.fenvefen.tws.service.FollowingJobService
import app.source.MediaItem as PeriodId
import source.SessionStore
import ui.Toaster
import video.VideoEventDispatcher
import videosurface.SurfaceTextureHost
import work.ExecutionListener
import work.Processor
import work.WorkToken
import workexec.SerialExecutor
import workspec.WorkId

class DispatchTask : Runnable {

    /**
     * Codes 0 to 13 have their own branch. Every other value, negative ones included, falls to the
     * surface texture branch.
     */
    val task: Int
    /**
     * The expected type depends on task, and it is cast without any check.
     */
    val receiver: Any?
    val value: Any?

    @Suppress("UNUSED_PARAMETER")
    constructor(task: Int, receiver: Any?, value: Any?, unused1: Any?) {
        // The fourth argument is accepted and dropped, so this constructor behaves exactly like
        // the three-argument one.
        this.task = task
        this.receiver = receiver
        this.value = value
    }

    constructor(task: Int, receiver: Any?, value: Any?) {
        this.task = task
        this.receiver = receiver
        this.value = value
    }

    override fun run() {
        when (task) {
            0 -> {
                val service = receiver as FollowingJobService
                val params = value as JobParameters

                val settings = AppPreferences(service)
                // Creates the shared holder, passing 22, only when none exists yet; later runs
                // reuse the same instance.
                if (DatabaseHolder.instance == null) {
                    DatabaseHolder.instance = DatabaseHolder(service, 22)
                }
                val database = DatabaseHolder.instance

                val safeMode = settings.usesE621Host()
                val displayTag = settings.prefs().getBoolean("following_display_tag", true)
                // Stored time of the last pass that finished with no failures; 0 means none has
                // been recorded yet.
                val lastUpdate = settings.prefs().getLong("flu", 0L)
                val currentTime = System.currentTimeMillis()

                val cm = service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Connected here only means an active network exists and reports capabilities; no
                // particular capability is tested.
                val isConnected = cm.activeNetwork != null &&
                        cm.getNetworkCapabilities(cm.activeNetwork) != null

                if (isConnected) {
                    var allSuccess = true

                    // With no earlier timestamp, no tags are checked and allSuccess stays true, so
                    // the current time is stored below. The first run therefore only sets the
                    // starting point for later checks.
                    if (lastUpdate > 0L) {
                        val tags = settings.getFollowedTags()

                        // service.stopRequested is checked before each tag, letting the job end
                        // part way through the list.
                        for (item in tags) {
                            val tag = item as String?
                            if (service.stopRequested) break

                            // Null or blank tags are skipped without touching allSuccess; the trim
                            // strips spaces and control characters at both ends.
                            if (tag != null && tag.trim { it <= ' ' }.isNotEmpty()) {
                                try {
                                    val currentCm = service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val stillConnected = currentCm.activeNetwork != null &&
                                            currentCm.getNetworkCapabilities(currentCm.activeNetwork) != null

                                    // Connectivity is checked again for each tag. If the network
                                    // has dropped, that tag is skipped but allSuccess is not
                                    // cleared.
                                    if (stillConnected) {
                                        val success = service.checkTagForNewPosts(tag, settings, safeMode, lastUpdate, displayTag, database)
                                        if (!success) allSuccess = false
                                    }
                                    // The one-second pause happens even when the check was
                                    // skipped. An interrupt during it lands in the catch and marks
                                    // the pass as failed.
                                    Thread.sleep(1000L)
                                } catch (e: Exception) {
                                    allSuccess = false
                                    com.bumptech.glide.f_2.v(e)
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    // The timestamp only moves after a pass with no failures. Example: lastUpdate
                    // 1000, one tag fails at currentTime 5000, and the stored value stays 1000.
                    if (allSuccess) {
                        settings.editor().putLong("flu", currentTime).apply()
                    }
                }

                // The job is reported finished without a reschedule in every outcome, including no
                // network.
                service.jobFinished(params, false)
            }
            1 -> {
                val consumer = receiver as ValueConsumer
                val event = value
                // The value is handed over as is, so null passes through.
                consumer.accept(event)
            }
            2 -> {
                (receiver as SessionStore).applySeekMap(value as SeekMap)
            }
            3 -> {
                val service = receiver as JobInfoSchedulerService
                val params = value as JobParameters
                service.jobFinished(params, false)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val disposerSet = receiver as ArrayList<Any?>
                val disposer = value as Operation
                // The operation is removed before its state is applied, so running the same task
                // twice applies the state only once.
                if (disposerSet.contains(disposer)) {
                    disposerSet.remove(disposer)
                    val task = disposer.fragment.view
                    val token = disposer.finalState
                    PreferenceBinder.applyState(token, task)
                }
            }
            5 -> {
                val runnable = receiver as Runnable
                val callback = value as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    // Because this sits in finally, scheduleNext runs even when the runnable
                    // throws, and the executor moves on to its next task.
                    callback.scheduleNext()
                }
            }
            6 -> {
                val prefs = receiver as AppPreferences
                // apply() writes the preference asynchronously.
                prefs.editor().putString("last_search", (value as String).trim { it <= ' ' }).apply()
            }
            7 -> {
                // The message is the fixed text followed by the exception's toString().
                Toaster.from(receiver as BaseActivity).show("Failed to get random post: " + (value as Exception), false)
            }
            8 -> {
                val processor = receiver as Processor
                val workId = value as WorkId
                // The listeners are walked while holding processor.lock, and each one gets the
                // work id with false.
                synchronized(processor.lock) {
                    for (listener in processor.listeners) {
                        (listener as ExecutionListener).onExecuted(workId, false)
                    }
                }
            }
            9 -> {
                val scheduler = receiver as Launcher
                // The launcher's target is cast to TaskRunner and told to stop this token's work,
                // passing 3.
                val task = value as WorkToken
                (scheduler.target as TaskRunner).stopWork(task, 3)
            }
            10 -> {
                val holder = receiver as MultiTypeHolder
                val size = value as VideoSize
                (holder.second as VideoEventDispatcher).listener.onVideoSizeChanged(size)
            }
            11 -> {
                val pair = receiver as Pair2
                val size = value as VideoSize
                val handler = pair.second as ComponentListener
                val service = handler.player
                // The size is stored on the player before event 25 is sent, so anything reading
                // player.videoSize afterwards sees the new value.
                service.videoSize = size
                service.listeners.sendEvent(25, VideoSizeEvent(size))
            }
            12 -> {
                val pair = receiver as Pair2
                val audioOffloadSupport = value as AudioOffloadSupport
                val handler = pair.second as ComponentListener
                val service = handler.player
                // Stored before the analytics event 1017 is sent, with the event time taken from
                // readingEventTime().
                service.audioOffloadSupport = audioOffloadSupport
                val diff = service.analytics
                val state = diff.readingEventTime()
                val name = IndexedEvent(23)
                diff.sendEvent(state, 1017, name)
            }
            13 -> {
                resetSession()
            }
            else -> {
                val layer = receiver as SurfaceTextureHost
                val texture = value as SurfaceTexture
                val previousTexture = layer.texture
                val previousSurface = layer.surface
                // The new Surface wraps the incoming texture. Every listener's player is switched
                // to it before the old texture and surface are released, so the players have moved
                // off them first.
                val newSurface = Surface(texture)
                layer.texture = texture
                layer.surface = newSurface

                for (videoListener in layer.listeners) {
                    val player = videoListener.player
                    player.setVideoOutput(newSurface)
                }

                // Both are null on the first attachment, and ?. then skips the release.
                previousTexture?.release()
                previousSurface?.release()
            }
        }
    }

    /**
     * Reports the decoder counters as analytics event 1020, using the event time for the period
     * currently being read, then clears the player's audio offload support.
     */
    private fun resetSession() {
        val pair = receiver as Pair2
        val session = value as DecoderCounters

        // Acquire and release the counters' lock before reporting them.
        synchronized(session) {}
        val callback = pair.second as ComponentListener
        val service = callback.player
        val collector = service.analytics
        // readingPeriodId is cast to the media item type before the lookup, and any other type
        // throws ClassCastException.
        val eventTime = collector.eventTimeFor(collector.queueTracker.readingPeriodId as PeriodId)
        collector.sendEvent(eventTime, 1020, MultiTaskAdapter(eventTime, session, 13))
        service.audioOffloadSupport = null
    }
}
