/*
 * Sends touch events to a handler chosen by a fixed id. Ids 0 to 3 pass the view and event to the
 * matching static handler on the ad activity held as target and return its result. Any other id
 * treats target as a tap tracker, updates it on each finger lift and returns false.
 */
package ads.touch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

import transport.TouchTracker;

public final class AdTouchListener implements View.OnTouchListener {

    /**
     * Picks the branch in onTouch; target must have the type that branch casts to, or the cast
     * throws ClassCastException.
     */
    public final int classId;

    public AdTouchListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    public final Object target;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.classId) {
            case 0:
                return InMobiAdActivity.a((InMobiAdActivity) this.target, view, motionEvent);
            case 1:
                return InMobiAdActivity.b((InMobiAdActivity) this.target, view, motionEvent);
            case 2:
                return InMobiAdActivity.c((InMobiAdActivity) this.target, view, motionEvent);
            case 3:
                return InMobiAdActivity.d((InMobiAdActivity) this.target, view, motionEvent);
            default:
                TouchTracker touchTracker = (TouchTracker) this.target;
                // Action 1 is MotionEvent.ACTION_UP, so only a finger lift changes the tracker.
                if (motionEvent.getAction() == 1) {
                    long uptimeMillis = SystemClock.uptimeMillis() - touchTracker.lastTapTime;
                    // When the gap since the previous tap is negative or above 300 ms, pressed is
                    // cleared before resetState runs; in every case pressed then ends true and the
                    // current uptime becomes the new tap time.
                    if (uptimeMillis < 0 || uptimeMillis > 300) {
                        touchTracker.pressed = false;
                    }
                    touchTracker.resetState();
                    touchTracker.pressed = true;
                    touchTracker.lastTapTime = SystemClock.uptimeMillis();
                }
                return false;
        }
    }
}
