/*
 * A Runnable that carries one progress snapshot for a post holder. run() pushes the integer into
 * the holder's progress bar and rewrites the loading text from the post_loading_text resource,
 * using the loaded and total values.
 */
package app.viewholder;

import android.os.Build;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;
import progress.ProgressCompat;

import se.fenvefen.tws.store.R;

public final class ProgressUpdater implements Runnable {

    public final PostViewHolder holder;

    public final int progress;

    public final BaseActivity context;

    public final double loadedValue;

    public final double totalValue;

    public ProgressUpdater(PostViewHolder holder, int progress, BaseActivity context, double loadedValue, double totalValue) {
        super();
        this.holder = holder;
        this.progress = progress;
        this.context = context;
        this.loadedValue = loadedValue;
        this.totalValue = totalValue;
    }

    @Override
    public void run() {
        ProgressBar progressBar = holder.progressBar;

        // API 24 and later go through ProgressCompat. Older devices use the plain setProgress
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ProgressCompat.setProgress(progressBar, progress);
        } else {
            progressBar.setProgress(progress);
        }

        TextView loadingText = this.holder.loadingText;
        // Both arguments are boxed Doubles, so the resource's format specifiers must accept
        // floating-point values. With %d, Java would throw IllegalFormatConversionException.
        loadingText.setText(this.context.getString(R.string.post_loading_text, new Object[]{this.loadedValue, this.totalValue}));
    }
}
