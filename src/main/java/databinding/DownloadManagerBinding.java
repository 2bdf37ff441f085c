/*
 * Holds the download manager screen's buttons, list and status text. The caller passes these views
 * in ready-made, and the screen reads them from these fields.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of activity_download_manager: the root and the views the screen uses.
 */
public final class DownloadManagerBinding {
    public final Button clearAllButton;
    public final Button startButton;
    public final Button stopButton;
    public final RecyclerView recyclerView;
    public final TextView statusText;

    /**
     * Stores each given view as it is, without checks.
     */
    public DownloadManagerBinding(ConstraintLayout rootView, Button clearAllButton, Button startButton,
                                  Button stopButton, RecyclerView recyclerView, TextView statusText) {
        this.clearAllButton = clearAllButton;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
    }
}
