// Stand-in for media3 PlayerControlView: a play/pause button and the position, acting on the player; shown by g() and hidden after the timeout.
package k4;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class q_2 extends LinearLayout implements app.media.PlayerListener {
    public final ImageButton playPauseButton;
    public final TextView positionView;
    public d2.o0_2 player;
    public int showTimeoutMs = 5000;
    private final Runnable hideAction = this::hide;
    private final Runnable progressAction = this::updateProgress;

    public q_2(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x66000000);
        playPauseButton = new ImageButton(context);
        playPauseButton.setId(View.generateViewId());
        playPauseButton.setBackgroundColor(Color.TRANSPARENT);
        playPauseButton.setOnClickListener(v -> {
            togglePlayPause();
            g();
        });
        addView(playPauseButton);
        positionView = new TextView(context);
        positionView.setTextColor(Color.WHITE);
        addView(positionView);
        updateAll();
    }

    public void setPlayer(d2.o0_2 value) {
        if (player == value) {
            return;
        }
        if (player != null) {
            player.removeListener(this);
        }
        player = value;
        if (player != null) {
            player.addListener(this);
        }
        updateAll();
    }

    /** show(): visible, then hidden after the timeout. */
    public void g() {
        setVisibility(VISIBLE);
        updateAll();
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    public void hide() {
        removeCallbacks(hideAction);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void togglePlayPause() {
        if (player == null) {
            return;
        }
        if (player.getPlayWhenReady() && player.getPlaybackState() != d2.o0_2.STATE_ENDED) {
            player.pause();
            return;
        }
        if (player.getPlaybackState() == d2.o0_2.STATE_IDLE) {
            player.prepare();
        } else if (player.getPlaybackState() == d2.o0_2.STATE_ENDED) {
            // Seeks to 0 here, where media3 seeks to the item's default position.
            player.seekTo(0);
        }
        player.play();
    }

    private void updateAll() {
        boolean playing = player != null && player.getPlayWhenReady() && player.getPlaybackState() != d2.o0_2.STATE_ENDED;
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playPauseButton.setContentDescription(playing ? "Pause" : "Play");
        updateProgress();
    }

    private void updateProgress() {
        removeCallbacks(progressAction);
        long ms = player == null ? 0 : Math.max(0, player.getCurrentPosition());
        // Shows minutes and seconds only, so 3,725,000 ms reads 62:05, where media3 formats it as
        // 1:02:05.
        positionView.setText(String.format(Locale.US, "%d:%02d", ms / 60000, (ms / 1000) % 60));
        if (player != null && player.isPlaying() && isShowing()) {
            postDelayed(progressAction, 1000);
        }
    }

    @Override
    public void onEvents(d2.o0_2 p, d2.l0_2 events) {
        updateAll();
    }
}
