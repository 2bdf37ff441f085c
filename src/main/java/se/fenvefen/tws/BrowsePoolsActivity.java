/*
 * Shows a paged, searchable list of pools. onCreate builds the shared pools list, its adapter and
 * poolLoader, shows the progress bar and hands this activity to BackgroundExecutor as a Callback.
 * onDone is the Callback method: it builds a PoolsUrlSource from searchQuery and the current
 * pageNumber and passes it to poolLoader with the stored cookies. startSearch empties the list,
 * resets the page to 1 and queues the same callback again. pageNumber, searchQuery and hasMore are
 * the state these steps share.
 */
package se.fenvefen.tws;

import actionbar.ActionBarHelper;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;

import background.BackgroundExecutor;
import app.download.Callback;

import com.bumptech.glide.f_2;

import app.callbacks.ActionDialogListener;
import app.callbacks.DialogClickListener;
import app.callbacks.MultiTypeAdapter;

import dialogs.AlertDialogBuilder;

import java.io.IOException;
import java.util.ArrayList;

import app.bridge.BridgeHandler;

import org.json.JSONException;

import app.settings.AppPreferences;

import app.post.PoolsUrlSource;

import se.fenvefen.tws.store.R;

import theme.ThemeHelper;

import base.BaseActivity;
import ui.DialogBuilder;

public class BrowsePoolsActivity extends BaseActivity implements Callback {

    public BridgeHandler poolLoader;
    public MultiTypeAdapter adapter;
    /**
     * Same list object the adapter was built with, so every change to it must be followed by a
     * matching adapter notify call.
     */
    public ArrayList pools;
    public AppPreferences apiClient;
    public ProgressBar progressBar;
    /**
     * Next 1-based page to request; onDone advances it before the load and rolls it back if the
     * load throws.
     */
    public int pageNumber;
    /**
     * Null means no search filter; an empty query typed by the user is stored as null.
     */
    public String searchQuery = null;
    /**
     * Cleared whenever a new search starts.
     */
    public boolean hasMore = false;
    public static final int INITIAL_PAGE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_pools);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        ActionBarHelper actionBar = getActionBarHelper();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        pools = new ArrayList<>();
        adapter = new MultiTypeAdapter(pools, this, 1);
        // Starts at page 1, since INITIAL_PAGE is 0.
        pageNumber = INITIAL_PAGE + 1;
        apiClient = new AppPreferences((Context) this);

        progressBar = findViewById(R.id.progressBar);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        poolLoader = new BridgeHandler(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Pagination.
        recyclerView.addOnScrollListener(new n_2(this, 1));

        progressBar.setVisibility(View.VISIBLE);
        BackgroundExecutor.getInstance().execute(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browse_pools, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            getBackDispatcher().handleBack();
            return true;
        }
        if (id == R.id.search) {
            // Builds the search dialog around a single-line text field; the positive and neutral
            // buttons get listeners that hold this activity, and the negative button has none.
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this, 0);
            DialogBuilder titledBuilder = alertDialogBuilder.setTitle(getString(R.string.search));
            String message = getString(R.string.browse_pools_search_message);
            ((AlertDialogBuilder) titledBuilder).params.message = message;

            EditText editText = new EditText(this);
            editText.setHint(getString(R.string.browse_pools_search_hint));
            editText.setSingleLine(true);
            editText.setHintTextColor(getResources().getColor(R.color.colorDarkGrey));
            // Asks the keyboard not to learn from the search words typed here.
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

            DialogBuilder dialogBuilder = alertDialogBuilder.setView(editText);

            dialogBuilder.setPositiveButton(getString(R.string.main_btn_search), new ActionDialogListener(2, this, editText));

            dialogBuilder.setNegativeButton(getString(R.string.cancel), null);
            dialogBuilder.setNeutralButton(getString(R.string.clear), new DialogClickListener(this, 6));

            dialogBuilder.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Restarts browsing for a new query. Clearing hasMore and resetting pageNumber to 1 makes the
     * next onDone fetch the first page of the new results.
     */
    public final void startSearch(String query) {
        hasMore = false;

        searchQuery = query.isEmpty() ? null : query;

        // The old size must be read before clear, because notifyItemRangeRemoved needs the count
        // of removed rows; with 25 pools shown it removes positions 0 to 24.
        int size = pools.size();
        pools.clear();
        adapter.notifyItemRangeRemoved(0, size);

        pageNumber = INITIAL_PAGE + 1;

        progressBar.setVisibility(View.VISIBLE);
        BackgroundExecutor.getInstance().execute(this);
    }

    @Override
    public final void onDone() {
        try {
            PoolsUrlSource source = new PoolsUrlSource(searchQuery, apiClient);
            // Sends the current page and advances pageNumber in one step; Math.max turns any value
            // below 1 into page 1, so pageNumber 0 requests page 1 and leaves pageNumber at 1.
            source.page = Math.max(pageNumber++, 1);
            poolLoader.loadPools(source, apiClient.getCookieMap(), apiClient);
        } catch (IOException | JSONException e) {
            f_2.v(e);
            e.printStackTrace();
            // Undoes the increment so the next try asks for the same page; a failed request for
            // page 3 leaves pageNumber at 3, not 4.
            pageNumber--;

            // View.post runs the hide on the UI thread, whichever thread onDone was called on.
            progressBar.post(() -> progressBar.setVisibility(View.GONE));
        }
    }
}
