/*
 * Collects many small deferred actions in one Runnable: the constructor stores a target object and
 * an integer type, and run() casts the target to the class that the type expects and performs one
 * action on it. The cases cover refreshing a connection, tearing down sessions, nudging UI widgets
 * such as a toolbar, a view pager, a bottom sheet and a text input layout, stream and transport
 * callbacks, and, for any unmatched type, timing out a billing job. The caller must pair each type
 * with a target of the matching class, or the cast throws ClassCastException. Private static
 * helpers hold the longer case bodies.
 */
package app.tasks;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.c_2;
import androidx.viewpager.widget.ViewPager;

import com.applovin.impl.sdk.ad.f_2;
import com.applovin.impl.y9_2;
import com.google.android.gms.internal.play_billing.zzic;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.net.Socket;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import auth.FingerprintDialog;
import billing.BillingConnector;
import billing.JobConstants;
import billing.JobRequest;
import billing.JobResult;
import buffers.Buffer;
import buffers.BufferSink;
import codec.Config;
import config.ConnectionManager;
import config.RetryPolicy;
import decoder.ResourceHandle;
import drag.DragHelper;
import drawables.StateDrawable;
import fragments.DialogFragmentBase;
import fragments.Host;
import fragments.HostFragment;
import identity.TaskSource;
import media.SessionEntry;
import media.SessionStore;
import app.ui.Dispatcher;
import core.MenuModel;
import rpc.Status;
import rpc.StreamListener;
import screens.FragmentHost;
import screens.Presenter;
import screens.ViewHolderHost;
import se.fenvefen.tws.store.R;
import sheet.StateSettler;
import states.State;
import states.StateMachine;
import transport.SocketWriter;
import transport.TransportHandler;
import ui.MenuActionBar;
import widgets.StateView;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the case in run(); any value outside 0 to 23 falls through to the billing-job
     * timeout.
     */
    public final int type;
    /**
     * Cast to a different class in each case, so its runtime class must match what the chosen type
     * expects.
     */
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Starts a refresh of the instance id and token only when the manager reports it should
     * connect and the backoff window has passed.
     */
    private void refreshIfExpired() {
        Task instanceID;
        Task token;
        boolean tokenExpired;
        ConnectionManager manager = (ConnectionManager) target;
        // The check and the setConnecting(true) call happen under the manager's monitor, so no
        // other code synchronized on the manager can run between them.
        synchronized (manager) {
            tokenExpired = manager.shouldConnect();
            if (tokenExpired) {
                manager.setConnecting(true);
            }
        }
        if (!tokenExpired) {
            return;
        }
        RetryPolicy refreshTimeSpec = manager.retryStore.getRetryPolicy();
        long now = System.currentTimeMillis();
        // Still inside the backoff window: retry later instead of connecting now.
        if (new Date(now).before(refreshTimeSpec.backoffEndTime)) {
            manager.retryLater();
            return;
        }
        // Both tasks are requested before either is awaited, so the two fetches can run together.
        TaskSource source = (TaskSource) manager.taskSource;
        instanceID = source.getId();
        token = source.getToken();

        // whenAllComplete finishes once both tasks finish, whether they succeeded or failed, so
        // the continuation on manager.executor always runs and receives both original tasks.
        Task bundle = Tasks.whenAllComplete(instanceID, token);
        Task refreshedTokens = bundle.continueWithTask(manager.executor, new y9_2(21, manager, instanceID, token));
        // Wrapping refreshedTokens in whenAllComplete again lets the final step run on
        // manager.executor even when the refresh task itself failed.
        Task refreshedBundle = Tasks.whenAllComplete(refreshedTokens);
        refreshedBundle.continueWith(manager.executor, new f_2(28, manager, refreshedTokens));
    }

    // The type selects which action is performed on the target.
    @Override
    public void run() {

        switch (type) {

            case 23:
                refreshIfExpired();
                return;

            // Resets every session entry and detaches any attached listener, then releases the
            // shared resource handle and clears the output.
            case 22:
                SessionStore store = (SessionStore) target;
                for (SessionEntry sessionEntry : store.entries) {
                    sessionEntry.reset(true);
                    Dispatcher listener = sessionEntry.listener;
                    // Entries without a listener are only reset; listener and attachment are
                    // cleared together so a later pass won't notify the same listener twice.
                    if (listener != null) {
                        listener.onDetach(sessionEntry.eventSource);
                        sessionEntry.listener = null;
                        sessionEntry.attachment = null;
                    }
                }

                Config cpuLocks = store.resources;

                ResourceHandle wakeLock = (ResourceHandle) cpuLocks.handle;
                // Clearing handle after release means a second run finds null and skips the
                // release.
                if (wakeLock != null) {

                    wakeLock.release();
                    cpuLocks.handle = null;
                }
                cpuLocks.output = null;
                return;

            case 21:
                ((Host) target).executePending(true);
                return;

            case 20:
                HostFragment hostFragment = (HostFragment) target;
                // getManager() is called only while the fragment has a host.
                if (hostFragment.host != null) {
                    hostFragment.getManager();
                }
                return;

            case 19:
                DialogFragmentBase dialogFragment = (DialogFragmentBase) target;
                // dismissListener and dialog are read without a null check, so both must be set
                // before this case is posted.
                dialogFragment.dismissListener.onDismiss(dialogFragment.dialog);
                return;

            case 18:
                FingerprintDialog fingerprintDialog = (FingerprintDialog) target;
                Context context = fingerprintDialog.getContext();
                // When getContext() returns null the help string can't be resolved, so the phase
                // and text stay unchanged.
                if (context != null) {
                    fingerprintDialog.model.setPhase(1);
                    fingerprintDialog.model.setHelpText(context.getString(R.string.fingerprint_dialog_touch_sensor));
                }
                return;

            case 17:
                ((Toolbar) target).u();
                return;

            case 16:
                StateView stateView = (StateView) target;
                stateView.pendingAction = null;
                stateView.drawableStateChanged();
                return;

            case 15:
                StateSettler settler = (StateSettler) target;
                // Cleared first so the settler can be posted again by the code that follows or by
                // later callers.
                settler.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settler.behavior;
                DragHelper dragHelper = bottomSheetBehavior.O;
                // While the drag helper is still settling, settle is called again with the same
                // target state; only once it stops, and if N equals 2, is D applied with that
                // state.
                if (dragHelper != null && dragHelper.isSettling()) {
                    settler.settle(settler.targetState);
                    return;
                }
                if (bottomSheetBehavior.N == 2) {
                    bottomSheetBehavior.D(settler.targetState);
                }
                return;

            case 14:
                ViewPager viewPager = (ViewPager) target;
                // Scroll state 0 is set before p() is called.
                viewPager.setScrollState(0);
                viewPager.p();
                return;

            case 13:
                ((Presenter) target).update();
                return;

            case 12:
                ViewGroup viewGroup = ((ViewHolderHost) target).container;
                // The container is passed as its own focusable view.
                viewGroup.focusableViewAvailable(viewGroup);
                return;

            case 11:
                ((FragmentHost) target).refresh();
                return;

            case 10:
                StateDrawable drawable = (StateDrawable) target;
                drawable.setActive(true);
                drawable.invalidateSelf();
                return;

            case 9:
                StateMachine stateMachine = (StateMachine) target;
                // Moves to Initial with an OK status only when needsReset() reports true;
                // otherwise nothing changes.
                if (stateMachine.needsReset()) {
                    stateMachine.moveTo(State.Initial, Status.OK);
                    return;
                }
                return;

            case 8:
                View view = ((TextInputLayout) target).c.g;
                // jumpDrawablesToCurrentState ends any drawable state animation started by the
                // click, so the view shows its final state at once.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;

            case 7:
                populateMenu(((MenuActionBar) target));
                return;

            case 6:
                restartStreams(((TransportHandler) target));
                return;

            case 5:
                increaseLimit((c_2) target);
                return;

            case 4:
                flushAndClose((SocketWriter) target);
                return;

            case 3:
                ((DeferredStream) target).runPending();
                return;

            case 2:
                dispatchEvent((EventTask) target);
                return;

            case 1:
                // Unlike case 0, this path checks the call's cancelled flag before notifying the
                // listener.
                notifyReady((StreamCall) target);
                return;

            case 0:
                ((StreamListener) ((CallHolder) target).listener).onReady();
                return;

            default:
                timeOutJob((JobRequest) target);
                return;
        }
    }

    /**
     * Sets the connector status to 0, logs the job's limit with the async-timeout response code
     * and the timeout result, then completes the job with that same result.
     */
    private static void timeOutJob(JobRequest job) {
        BillingConnector connector = job.connector;
        connector.setStatus(0);
        int limit = job.limit;
        zzic responseCode = zzic.EXECUTE_ASYNC_TIMEOUT;
        JobResult message = JobConstants.TIMEOUT;
        connector.log(limit, responseCode, message);
        job.complete(message);
    }

    /**
     * The writer task is handed to the executor before the lock is taken; inside the lock the
     * stream limit is lifted to Integer.MAX_VALUE so startPendingStreams can start every waiting
     * stream.
     */
    private static void restartStreams(TransportHandler transportHandler) {
        transportHandler.executor.execute(transportHandler.writerTask);
        synchronized (transportHandler.lock) {
            transportHandler.streamLimit = Integer.MAX_VALUE;
            transportHandler.startPendingStreams();
        }
    }

    /**
     * Doubles the stored count for the DelayedTask held in node.c, for example 4 becomes 8, and
     * logs the new value.
     */
    private static void increaseLimit(c_2 state) {
        c_2 node = state;
        long currentCount = node.b;
        // If doubling overflows to a negative number, Math.max keeps the current count, so the
        // value never shrinks.
        long nextCount = Math.max(currentCount * 2, currentCount);
        DelayedTask delayedTransport = (DelayedTask) node.c;
        // compareAndSet succeeds only if no other thread changed the value since b was read; on
        // failure nothing is stored or logged.
        if (delayedTransport.value.compareAndSet(currentCount, nextCount)) {
            Logger logger = DelayedTask.logger;
            logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{delayedTransport.name, nextCount});
        }
    }

    private static void notifyReady(StreamCall call) {
        if (!call.cancelled) {
            call.listener.onReady();
        }
    }

    /**
     * Flushes buffered bytes, then closes the sink and the socket; each step has its own try block
     * so a failed write or close doesn't skip the later closes, and onException may be called up
     * to three times.
     */
    private static void flushAndClose(SocketWriter socketWriter) {
        SocketWriter frameWriter = socketWriter;
        TransportHandler handler = frameWriter.transport;
        try {
            BufferSink sink = frameWriter.sink;
            if (sink != null) {
                Buffer buffer = frameWriter.buffer;
                long size = buffer.size;
                // An empty buffer isn't written; the sink is still closed below.
                if (size > 0L) {
                    sink.write(buffer, size);
                }
            }
        } catch (IOException e) {
            handler.onException(e);
        }
        try {
            BufferSink sink = frameWriter.sink;
            if (sink != null) {
                sink.close();
            }
        } catch (IOException e) {
            handler.onException(e);
        }
        try {
            Socket socket = frameWriter.socket;
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            handler.onException(e);
        }
    }

    /**
     * Rebuilds the action bar menu through the window callback for panel 0, with the MenuModel's
     * updates paused while the menu is cleared and refilled.
     */
    private static void populateMenu(MenuActionBar actionBar) {

        Window.Callback callback = actionBar.windowCallback;
        Menu menu = actionBar.getMenu();
        MenuModel panelMenu = menu instanceof MenuModel ? (MenuModel) menu : null;
        if (panelMenu != null) {
            panelMenu.stopUpdates();
        }
        try {
            menu.clear();
            // onPreparePanel runs only if onCreatePanelMenu returns true; if either returns false
            // the menu is cleared again, so no half-built menu stays visible.
            if (callback.onCreatePanelMenu(0, menu) && callback.onPreparePanel(0, null, menu)) {
                return;
            }
            menu.clear();
        } finally {
            // Runs even when a callback throws, so updates are never left stopped.
            if (panelMenu != null) {
                panelMenu.resumeUpdates();
            }
        }
    }

    /**
     * Passes the task's event to the StreamCall stored as target on the task's owner.
     */
    private static void dispatchEvent(EventTask eventTask) {
        EventTask task = eventTask;
        ((StreamCall) task.owner.target).handle(task.event);
    }
}
