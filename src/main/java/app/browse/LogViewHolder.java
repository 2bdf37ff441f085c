/*
 * Keeps the log row's date and text views so LogAdapter can fill them without looking them up
 * again.
 */
package app.browse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import se.fenvefen.tws.store.R;

public final class LogViewHolder extends RecyclerView.ViewHolder {
	public final TextView dateText, logText;

	public LogViewHolder(View view) {
		super(view);

		logText = view.findViewById(R.id.txtLog);
		dateText = view.findViewById(R.id.txtDate);
	}
}
