/*
 * Shows the download queue and lets the user clear it and start or stop it. onCreate binds a
 * layout whose required views are checked one by one, then attaches a list adapter backed by the
 * downloads list and the process-wide CompositeHolder. It also shows whether the
 * DownloadDispatcher worker thread is alive. It then posts one DownloadManagerTask to run after
 * one second on this activity's handler and starts another on a new thread. onDestroy clears the
 * handler's pending callbacks so posted work does not run after the activity is gone.
 */
package se.fenvefen.tws;

import databinding.DownloadManagerBinding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DownloadManagerClickListener;
import app.callbacks.DownloadManagerTask;
import app.callbacks.MultiTypeAdapter;

import app.playback.CompositeHolder;

import base.BaseActivity;
import java.util.LinkedList;

import se.fenvefen.tws.store.R;

import theme.ThemeHelper;

import actionbar.ActionBarHelper;
import dispatch.DownloadDispatcher;

public class DownloadManagerActivity extends BaseActivity {
    public static final int NONE;

    public DownloadManagerBinding binding;
    /**
     * The adapter is built over this same list, so its entries are what the RecyclerView displays.
     */
    public LinkedList downloads;
    public MultiTypeAdapter adapter;
    public Handler handler;
    /**
     * Points at CompositeHolder.primaryInstance, a single instance for the process that is created
     * on first use.
     */
    public CompositeHolder downloadManager;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is inflated so the views take the theme.
        ThemeHelper.applyTheme(this);
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_download_manager, null, false);
        // n always holds the ID of the most recent lookup, so when a view is missing the nested
        // checks fall through and the exception below names that ID; e.g. a layout without btnStop
        // ends with n = R.id.btnStop.
        int n = R.id.btnClearAll;
        Button btnClearAll = (Button) ActionBarHelper.findChildView(n, inflate);

        if (btnClearAll != null) {
            n = R.id.btnStart;
            Button btnStart = (Button) ActionBarHelper.findChildView(n, inflate);

            if (btnStart != null) {
                n = R.id.btnStop;
                Button btnStop = (Button) ActionBarHelper.findChildView(n, inflate);

                if (btnStop != null) {
                    n = R.id.buttons;
                    LinearLayout linearLayout = (LinearLayout) ActionBarHelper.findChildView(n, inflate);

                    if (linearLayout != null) {
                        n = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ActionBarHelper.findChildView(n, inflate);

                        if (recyclerView != null) {
                            n = R.id.status;
                            TextView textView = (TextView) ActionBarHelper.findChildView(n, inflate);

                            if (textView != null) {
                                n = R.id.text;
                                TextView textView2 = (TextView) ActionBarHelper.findChildView(n, inflate);
                                if (textView2 != null){
                                    ConstraintLayout rootView = (ConstraintLayout) inflate;
                                    this.binding = new DownloadManagerBinding(rootView, btnClearAll, btnStart, btnStop, recyclerView, textView);
                                    this.setContentView(rootView);
                                    Context appContext = this.getApplicationContext();
                                    // Created lazily from the application context, so the shared
                                    // instance holds no reference to this activity.
                                    if (CompositeHolder.primaryInstance == null) {
                                        CompositeHolder.primaryInstance = new CompositeHolder(appContext, 14);
                                    }
                                    this.downloadManager = CompositeHolder.primaryInstance;
                                    this.handler = new Handler();
                                    this.downloads = new LinkedList<>();
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(1);
                                    ((RecyclerView)this.binding.recyclerView).setLayoutManager(layoutManager);
                                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(((RecyclerView)this.binding.recyclerView).getContext(), layoutManager.p);
                                    ((RecyclerView)this.binding.recyclerView).addItemDecoration(dividerItemDecoration);
                                    this.adapter = new MultiTypeAdapter(this.downloads, this.downloadManager, 0);
                                    ((RecyclerView)this.binding.recyclerView).setAdapter(this.adapter);

                                    Thread workerThread = DownloadDispatcher.thread;
                                    ((TextView)this.binding.statusText).setText(this.getString(workerThread != null && workerThread.isAlive() ? R.string.download_manager_status_running : R.string.download_manager_status_not_running));

                                    // The index 2 task runs on this handler after 1000 ms, while
                                    // the index 0 task runs on its own new thread.
                                    this.handler.postDelayed(new DownloadManagerTask(this, 2), 1000L);
                                    new Thread(new DownloadManagerTask(this, 0)).start();
                                    ((Button)this.binding.clearAllButton).setOnClickListener(new DownloadManagerClickListener(this, 0));
                                    ((Button)this.binding.startButton).setOnClickListener(new DownloadManagerClickListener(this, 1));
                                    ((Button)this.binding.stopButton).setOnClickListener(new DownloadManagerClickListener(this, 2));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the resource name of n lets the error identify
        // the missing view.
        String resourceName = inflate.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        if (this.handler != null) {
            // Passing null removes every pending callback and message, so the delayed
            // DownloadManagerTask cannot run after the activity is destroyed.
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
