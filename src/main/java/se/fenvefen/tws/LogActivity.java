/*
 * Shows log entries in a vertical RecyclerView and clears them from the menu. Database work runs
 * on new threads through LogActionRunnable: action 1 when the screen is created and action 0 for
 * the clear item. databaseRef is set before the first thread starts, and logs is the list given to
 * the adapter.
 */
package se.fenvefen.tws;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.browse.LogAdapter;
import app.callbacks.LogActionRunnable;
import app.tasks.DatabaseHolder;
import base.BaseActivity;
import se.fenvefen.tws.store.R;
import theme.ThemeHelper;

/**
 * The log of the background check of followed tags, newest first; the menu clears it.
 */
public class LogActivity extends BaseActivity {
    public DatabaseHolder databaseRef;
    public List logs = new ArrayList();
    public LogAdapter adapter;
    public RecyclerView logList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        setTitle(getString(R.string.log_title));
        if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);
        this.logList = findViewById(R.id.recyclerView);
        this.adapter = new LogAdapter(this.logs);
        this.logList.setLayoutManager(new LinearLayoutManager(1));
        this.logList.setAdapter(this.adapter);
        // Assigned before the thread below starts, since that runnable receives this activity.
        this.databaseRef = new DatabaseHolder(this, 17);
        new Thread(new LogActionRunnable(this, 1)).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.clear_all, Menu.NONE, getString(R.string.log_clear));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear_all) {
            // Clearing runs off the UI thread, and the item is reported handled at once, before
            // the clear has finished.
            new Thread(new LogActionRunnable(this, 0)).start();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
