/*
 * Click listener that flips a PostAdapter's video autoplay setting.
 */
package app.browse;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final PostAdapter host;

    public ToggleClickListener(PostAdapter host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        PostAdapter host;
        // Every kind, unknown ones included, does the same thing: autoplay is set to the opposite
        // of host.autoplayVideos, so each click toggles it.
        switch (this.kind) {
            default:
                host = this.host;
                // The new value is read from host.autoplayVideos at the moment of the click, so
                // the listener keeps no copy of the setting and follows the adapter's current
                // state even if it was changed elsewhere.
                host.setAutoPlay(!host.autoplayVideos);
                break;
            case 1:
                host = this.host;
                host.setAutoPlay(!host.autoplayVideos);
                break;
            case 2:
                host = this.host;
                host.setAutoPlay(!host.autoplayVideos);
                break;
            case 3:
                host = this.host;
                host.setAutoPlay(!host.autoplayVideos);
                break;
            case 4:
                host = this.host;
                host.setAutoPlay(!host.autoplayVideos);
        }

    }
}
