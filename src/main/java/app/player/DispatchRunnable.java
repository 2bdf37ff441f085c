/*
 * A single Runnable that packs many unrelated deferred calls into one class. The integer action
 * picks a branch in run, and the two object fields are cast to whatever that branch needs. Branch
 * 0 applies a playback-info update to the player once every outstanding operation has been
 * acknowledged, and works out whether a position discontinuity must be reported and at which
 * position. Other branches forward to static helpers, report platform media metrics through a
 * MetricsListener's playback session, post or send output and analytics events, schedule transport
 * work, restart a failed scheduled executor, or show a download error toast. Each instance runs
 * one branch per run call and keeps no state of its own.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Cj;
import com.inmobi.media.D1;
import com.inmobi.media.Dk;
import com.inmobi.media.I2;
import com.inmobi.media.J5;
import com.inmobi.media.Jj;
import com.inmobi.media.S2;
import com.inmobi.media.V1;
import com.inmobi.media.W1;
import com.inmobi.media.ci_2;
import com.inmobi.media.eh_2;
import com.inmobi.media.fh;
import com.inmobi.media.gk;
import com.inmobi.media.i3_2;
import com.inmobi.media.l1_2;
import com.inmobi.media.lj;
import com.inmobi.media.xc_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import androidx.recyclerview.widget.x_2;
import app.ads.AdEventSink;
import app.analytics.AnalyticsEvent;
import app.analytics.MetricsListener;
import app.analytics.Player;
import app.download.TaskDispatcher;
import app.fonts.FontCallback;
import holder.ContextHolder;
import app.media.Period;
import app.media.Timeline;
import app.output.EventTask;
import app.output.OutputEvent;
import app.output.OutputRenderer;
import app.playback.CompositeHolder;
import app.priority.Priority;
import app.settings.TransportContext;
import app.settings.TransportRuntime;
import app.source.MediaItem;
import app.tasks.ReportTask;
import app.util.IntMath;
import com.bumptech.glide.f_2;
import dispatch.DownloadDispatcher;
import se.fenvefen.tws.store.R;
import ui.Toaster;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 28 have their own case, and every other value falls
     * to the download error toast.
     */
    public final int action;
    /**
     * Target and argument are cast per branch, so pairing an action with objects of other types
     * fails with ClassCastException when run executes.
     */
    public final Object argument;
    public final Object target;

    public DispatchRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        // Starts true and is cleared in branch 0 when no discontinuity is pending, or when the
        // update leaves period and position unchanged; other branches ignore it.
        boolean discontinuity = true;
        switch (action) {
            case 0: {
                PlayerCore player = (PlayerCore) this.target;
                x_2 update = (x_2) this.argument;
                // Subtracts this update's acknowledged operation count from the player's pending
                // total. For example, 3 pending with update.b of 2 leaves 1, so nothing is applied
                // yet; a later update with b of 1 brings the total to 0 and applies that update's
                // info.
                int pending = player.pendingOperationAcks -= update.b;
                // The discontinuity flag and its reason are recorded even while acknowledgements
                // are still outstanding, so an earlier update's discontinuity survives until the
                // count reaches zero; a later flagged update overwrites the reason.
                if (update.d) {
                    player.pendingDiscontinuityReason = update.e;
                    player.pendingDiscontinuity = true;
                }
                if (pending == 0) {
                    Timeline timeline = ((PlaybackInfo) update.f).timeline;
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position are reset to -1 and 0 so no stale seek target outlives the content.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List asList = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // The playlist timeline must hold exactly one child timeline per source
                        // holder, since each child is assigned to the holder at the same index.
                        IntMath.checkState(asList.size() == player.sourceHolders.size());
                        for (int index = 0; index < asList.size(); index++) {
                            ((SourceHolder) player.sourceHolders.get(index)).timeline = (Timeline) asList.get(index);
                        }
                    }
                    // Stays at this value unless a discontinuity is reported, in which case it
                    // becomes a position in microseconds.
                    long positionUs = -9223372036854775807L;
                    if (player.pendingDiscontinuity) {
                        // An update that keeps the same period, and whose requested content
                        // position equals the current position, is not treated as a discontinuity
                        // even though one was flagged.
                        if (((PlaybackInfo) update.f).periodId.equals(player.playbackInfo.periodId) && ((PlaybackInfo) update.f).requestedContentPositionUs == player.playbackInfo.positionUs) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            // For an empty timeline or an ad period the requested content position
                            // is used as is; otherwise it is converted into window time.
                            if (timeline.isEmpty() || ((PlaybackInfo) update.f).periodId.isAd()) {
                                positionUs = ((PlaybackInfo) update.f).requestedContentPositionUs;
                            } else {
                                PlaybackInfo playbackInfo = (PlaybackInfo) update.f;
                                MediaItem mediaItem = playbackInfo.periodId;
                                long requestedPositionUs = playbackInfo.requestedContentPositionUs;
                                Object periodUid = mediaItem.periodUid;
                                Period period = player.period;
                                timeline.getPeriod(periodUid, period);
                                // Adds the period's offset within its window to the requested
                                // position. For example, a requested 5,000,000 us in a period
                                // starting 2,000,000 us into its window gives 7,000,000 us.
                                positionUs = requestedPositionUs + period.positionInWindowUs;
                            }
                        }
                    } else {
                        discontinuity = false;
                    }
                    // The pending flag is cleared before updatePlaybackInfo runs, so each flagged
                    // discontinuity is handed on at most once.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo((PlaybackInfo) update.f, 1, discontinuity, player.pendingDiscontinuityReason, positionUs, -1, false);
                }
                return;
            }
            // Cases 1 to 17 and case 24 pass target and argument straight to static methods of the
            // imported classes after the casts shown.
            case 1:
                D1.a((Context) this.target, (D1) this.argument);
                return;
            case 2:
                Dk.a((Dk) this.target, (gk) this.argument);
                return;
            case 3:
                Dk.a((Dk) this.target, (String) this.argument);
                return;
            case 4:
                Dk.a((Dk) this.target, (InMobiAdRequestStatus) this.argument);
                return;
            case 5:
                Dk.a((Dk) this.target, (V1) this.argument);
                return;
            case 6:
                Dk.a((Dk) this.target, (AdMetaInfo) this.argument);
                return;
            case 7:
                J5.a((Map) this.target, (Context) this.argument);
                return;
            case 8:
                J5.a((Integer) this.target, (Context) this.argument);
                return;
            case 9:
                J5.b((WindowInsets) this.target, (Context) this.argument);
                return;
            case 10:
                Jj.a((Intent) this.target, (Context) this.argument);
                return;
            case 11:
                W1.a((W1) this.target, (RelativeLayout) this.argument);
                return;
            case 12:
                ci_2.d((ci_2) this.target, (String) this.argument);
                return;
            case 13:
                fh.a((AdEventSink) this.target, (eh_2) this.argument);
                return;
            case 14:
                i3_2.a((S2) this.target, (i3_2) this.argument);
                return;
            case 15:
                l1_2.a((l1_2) this.target, (gk) this.argument);
                return;
            case 16:
                lj.a((Cj) this.target, (Bitmap) this.argument);
                return;
            case 17:
                xc_2.a((I2) this.target, (xc_2) this.argument);
                return;
            case 18:
                ((FontCallback) this.target).onTypefaceReady((Typeface) this.argument);
                return;
            // Cases 19 to 23 each forward one platform media metrics event to the listener's
            // playback session.
            case 19: {
                MetricsListener metricsListener = (MetricsListener) this.target;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.argument;
                metricsListener.playbackSession.reportTrackChangeEvent(trackChangeEvent);
                return;
            }
            case 20: {
                MetricsListener metricsListener = (MetricsListener) this.target;
                NetworkEvent networkEvent = (NetworkEvent) this.argument;
                metricsListener.playbackSession.reportNetworkEvent(networkEvent);
                return;
            }
            case 21: {
                MetricsListener metricsListener = (MetricsListener) this.target;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) this.argument;
                metricsListener.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
                return;
            }
            case 22: {
                MetricsListener metricsListener = (MetricsListener) this.target;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) this.argument;
                metricsListener.playbackSession.reportPlaybackMetrics(playbackMetrics);
                return;
            }
            case 23: {
                MetricsListener metricsListener = (MetricsListener) this.target;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) this.argument;
                metricsListener.playbackSession.reportPlaybackStateEvent(playbackStateEvent);
                return;
            }
            case 24:
                InMobiSdk.b((SdkInitializationListener) this.target, (String) this.argument);
                return;
            case 25: {
                TaskDispatcher dispatcher = (TaskDispatcher) this.target;
                // Waits until no other thread holds the lock.
                synchronized ((SyncToken) this.argument) {
                }
                // Runs only after the empty synchronized block has acquired and released the
                // token. It then sends analytics event 1013 for the period the player's queue is
                // currently reading.
                ComponentHolder holder = (ComponentHolder) dispatcher.delegate;
                Player player = holder.core.player;
                player.sendEvent(player.eventTimeFor((MediaItem) player.periodQueue.readingPeriodId), 1013, new AnalyticsEvent(21));
                return;
            }
            case 26: {
                CompositeHolder compositeHolder = (CompositeHolder) this.target;
                OutputEvent outputEvent = (OutputEvent) this.argument;
                TaskDispatcher dispatcher = ((OutputRenderer) compositeHolder.target).eventDispatcher;
                Handler handler = (Handler) dispatcher.handler;
                // Without a handler the output event is dropped; with one, it is delivered later
                // on that handler's thread rather than here.
                if (handler != null) {
                    handler.post(new EventTask(dispatcher, outputEvent, 9));
                }
                return;
            }
            case 27: {
                ReportTask reportTask = (ReportTask) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                try {
                    ContextHolder contextHolder = reportTask.contextHolder;
                    Priority priority = Priority.HIGHEST;
                    TransportContext transportContext = ((TransportContext) contextHolder.context).withPriority(priority);
                    TransportRuntime.getInstance().scheduler.schedule(transportContext, 1);
                } catch (Exception e) {
                }
                // The latch counts down whether or not scheduling threw, so a thread awaiting it
                // is released either way.
                countDownLatch.countDown();
                return;
            }
            case 28: {
                TaskDispatcher dispatcher = (TaskDispatcher) this.target;
                ScheduledFuture scheduledFuture = (ScheduledFuture) this.argument;
                // Blocks until the scheduled future finishes; a normal finish returns and leaves
                // the executor in place.
                try {
                    scheduledFuture.get();
                    return;
                } catch (ExecutionException e) {
                    f_2.v(e);
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    f_2.v(e);
                    e.printStackTrace();
                }
                ((ScheduledExecutorService) dispatcher.delegate).shutdownNow();
                // After a failed or interrupted future, the old executor is stopped and replaced
                // with a new single-thread scheduled pool, and start is called again so work
                // resumes on the new pool.
                dispatcher.delegate = Executors.newScheduledThreadPool(1);
                dispatcher.start();
                return;
            }
            // Any action outside 0 to 28 lands here and shows the security exception's text in a
            // toast through the download error string.
            default: {
                DownloadDispatcher notifier = (DownloadDispatcher) this.target;
                SecurityException securityException = (SecurityException) this.argument;
                Context context = (Context) notifier.context;
                Toaster.get(context).show(context.getString(R.string.worker_download_error_toast, securityException.toString()), true);
                return;
            }
        }
    }
}
