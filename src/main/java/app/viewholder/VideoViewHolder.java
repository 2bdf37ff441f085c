/*
 * A post view holder for video posts. On top of the base post views, it adds the player view, play
 * and thumbnail images, two fullscreen images, a click frame and an unmute button. Each lookup
 * runs after the base constructor and searches the same parent.
 */
package app.viewholder;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import se.fenvefen.tws.store.R;

public final class VideoViewHolder extends PostViewHolder {

    public final PlayerView videoView;

    public final ImageView playImage;

    public final ImageView thumbImage;

    public final ImageView fullscreenLeftImage;

    public final ImageView fullscreenRightImage;

    public final FrameLayout fullscreenClickFrame;

    public final ImageButton unmuteButton;

    public VideoViewHolder(ViewGroup parent) {
        super(parent);
        // Like every findViewById miss, this is null if the inflated layout lacks the videoView
        // ID.
        videoView = parent.findViewById(R.id.videoView);
        playImage = parent.findViewById(R.id.imgPlay);
        thumbImage = parent.findViewById(R.id.imgThumb);
        fullscreenLeftImage = parent.findViewById(R.id.imgFullscreenLeft);
        fullscreenRightImage = parent.findViewById(R.id.imgFullscreenRight);
        // A frame rather than an image, bound alongside the two fullscreen images.
        fullscreenClickFrame = parent.findViewById(R.id.fLClick);
        unmuteButton = parent.findViewById(R.id.btnUnmute);
    }
}
