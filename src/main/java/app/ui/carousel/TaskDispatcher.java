/*
 * Runnable that performs one of eight deferred actions, chosen by a type fixed at construction.
 * Each branch casts target to the class it expects, so a caller must pair each type with a target
 * of that class or run() throws ClassCastException. Types 0 to 6 each have their own branch, and
 * any other value falls to the render-surface teardown.
 */
package app.ui.carousel;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.concurrent.CopyOnWriteArrayList;

import app.player.PlayerEntry;

import dispatch.CommentSubmitHolder;
import dispatch.DownloadDispatcher;

import transport.MultiTaskAdapter;

import se.fenvefen.tws.store.R;

import fragments.HostFragment;
import channel.Channel;

import ui.Toaster;

import session.Session;

import playback.ProgressController;
import playback.RefCounter;

import render.RenderSurface;

import jobs.Cancellable;

/* Runs one of several deferred actions on the target object, selected by the type. */
public final class TaskDispatcher implements Runnable {

    public final int type;

    public final Object target;

    public TaskDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                CarouselLayoutManager lM = (CarouselLayoutManager) target;
                lM.p0();
                break;
            case 1:
                // The dispatcher's context field is cast to Context and used both to load the
                // download-start string and to obtain the Toaster.
                DownloadDispatcher downloadEntityTypeUseCase = (DownloadDispatcher) target;
                Context context = (Context) downloadEntityTypeUseCase.context;
                Toaster.get(context).show(context.getString(R.string.worker_download_start), false);
                break;
            case 2:
                CommentSubmitHolder commentHolder = (CommentSubmitHolder) target;
                ((Channel) ((Session) commentHolder.session)).send(new MultiTaskAdapter(commentHolder, 23));
                break;
            case 3:
                HostFragment nodeState = (HostFragment) target;
                // The saved state is cleared after it is restored, so running this task again
                // passes null to restore instead of reapplying old state.
                nodeState.stateManager.saver.restore(nodeState.savedState);
                nodeState.savedState = null;
                break;
            case 4:
                Cancellable worker = (Cancellable) target;
                // A null target is accepted here and simply skipped; cancel receives a null cause.
                if (worker != null) {
                    worker.cancel((Throwable) null);
                    break;
                }
                break;
            case 5:
                ((ProgressController) target).worker.stop();
                break;
            case 6:
                ((RefCounter) target).count--;
                break;
            default:
                RenderSurface renderer = (RenderSurface) target;
                Surface surface = renderer.surface;
                // Players are detached from the Surface before it is released. The listener list
                // is a CopyOnWriteArrayList, so iteration uses a snapshot and changes to the list
                // during the loop do not throw.
                if (surface != null) {
                    for (PlayerEntry listener : (CopyOnWriteArrayList<PlayerEntry>) renderer.listeners) {
                        listener.player.setVideoSurface(null);
                    }
                }
                SurfaceTexture texture = renderer.surfaceTexture;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled, so a second run finds nothing to release and skips every
                // step.
                renderer.surfaceTexture = null;
                renderer.surface = null;
                break;
        }
    }
}
