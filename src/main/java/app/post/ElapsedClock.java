/*
 * Supplies elapsed realtime since boot from SystemClock as its timing value and, as a converter,
 * casts each input and returns its zzQ result.
 */
package app.post;

import android.os.SystemClock;

import clock.Clock;
import com.google.android.gms.internal.play_billing.zzjg;
import convert.Converter;
import timing.TimeSource;

public final class ElapsedClock implements Converter, Clock, TimeSource {
    @Override
    public long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Object apply(Object input) { return ((zzjg) input).zzQ(); }
}
