/*
 * Serves two unrelated roles, chosen by constructor. Built with two playback positions, it
 * notifies a PlayerListener of a position discontinuity; built with a job runner and a transport
 * context, it schedules that context as Work. payload and extra hold whichever objects the
 * constructor received, so calling the other role's method fails on its casts.
 */
package app.player;

import config.Config;
import app.jobs.JobRunner;
import app.media.PlaybackPosition;
import app.media.PlayerListener;
import app.settings.TransportContext;
import app.sync.Work;
import app.util.ListenerEvent;

public final class PositionDiscontinuityTask implements ListenerEvent, Work {
    public final int index;
    public final Object payload;
    public final Object extra;

    public PositionDiscontinuityTask(PlaybackPosition oldPosition, PlaybackPosition newPosition, int index) {
        this.index = index;
        this.payload = oldPosition;
        this.extra = newPosition;
    }

    @Override // app.sync.Work
    public final Object execute() {
        ((Config) ((JobRunner) this.payload).config).schedule((TransportContext) this.extra, this.index + 1, false);
        return null;
    }

    @Override // app.util.ListenerEvent
    public final void invoke(Object obj) {
        PlaybackPosition oldPosition = (PlaybackPosition) this.payload;
        PlaybackPosition newPosition = (PlaybackPosition) this.extra;
        PlayerListener listener = (PlayerListener) obj;
        int reason = this.index;
        // Both overloads are called in turn, the reason-only one first, so listeners implementing
        // either one receive the event.
        listener.onPositionDiscontinuity(reason);
        listener.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    public PositionDiscontinuityTask(JobRunner jobRunner, TransportContext transportContext, int index) {
        this.payload = jobRunner;
        this.extra = transportContext;
        this.index = index;
    }
}
