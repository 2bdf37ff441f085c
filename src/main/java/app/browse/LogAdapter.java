/*
 * Shows a list of LabelledTime log entries, one row per entry, with the label and the time as
 * given by Date.toString in the device's default time zone. Rows are inflated from
 * adapter_log_item and wrapped in LogViewHolder. The list is kept by reference, so changes to it
 * appear only after the adapter is notified.
 */
package app.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks2.LabelledTime;

import java.util.Date;
import java.util.List;

import se.fenvefen.tws.store.R;

public final class LogAdapter extends RecyclerView.Adapter {
    public final List logs;

    public LogAdapter(List logs) {
        this.logs = logs;
    }

    @Override
    public final int getItemCount() {
        return logs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LogViewHolder logHolder = (LogViewHolder) holder;
        LabelledTime logEntry = (LabelledTime) logs.get(i);
        logHolder.logText.setText(logEntry.label);

        Date date = new Date(logEntry.timeMillis);
        logHolder.dateText.setText(date.toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_log_item, viewGroup, false);

        return new LogViewHolder(v);
    }
}
