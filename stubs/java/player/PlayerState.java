// Stand-in for media3 DefaultBandwidthMeter's state: network type, country, estimate and sample window.
package player;

import android.content.Context;

public class PlayerState {
    public final Context context;
    public final Object clock = new Object();
    public final SlidingWindow window = new SlidingWindow();
    public int lastType;
    public boolean pendingReset;
    public String countryCode;
    public long estimate = 1_000_000L;
    public long lastTimeMs;
    public int sampleCount;
    public long bytesInPeriod;
    public long bytesBuffer;
    public long timeBuffer;

    public PlayerState(Context context) {
        this.context = context;
    }

    /** Initial bitrate estimate for a network type, in bits/s. */
    public long estimateFor(int networkType) {
        switch (networkType) {
            case 2:
                return 6_000_000L;
            case 3:
                return 200_000L;
            case 4:
                return 700_000L;
            case 5:
            case 9:
                return 3_000_000L;
            case 7:
                return 10_000_000L;
            default:
                return 1_000_000L;
        }
    }

    public void record(int elapsedMs, long bytes, long bitrateEstimate) {
        // elapsedMs and bytes are ignored and the window gets no sample, whereas media3 adds each
        // sample to its SlidingPercentile.
        sampleCount++;
        lastTimeMs = android.os.SystemClock.elapsedRealtime();
        estimate = bitrateEstimate;
    }
}
