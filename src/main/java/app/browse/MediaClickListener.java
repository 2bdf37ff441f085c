package app.browse;

import android.view.View;

/**
 * A tap on a post's media (kinds 0 and 1 the GIF preview and player, 2 the video, 3 and 4 the
 * image) switches the viewer between the normal and the full-screen layout.
 */
public final class MediaClickListener implements View.OnClickListener {
    public final PostAdapter adapter;
    public final int kind;

    public MediaClickListener(PostAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.adapter.setFullscreen(!this.adapter.fullscreen);
    }
}
