/*
 * Shows a paged list of tags with a text search and three sort orders picked from a popup, for
 * which this activity is its own listener. onCreate, applySearch and onMenuItemClick all end in
 * reload, which empties the shared tags list, resets to page 1 and hands this Callback to
 * BackgroundExecutor. onDone builds a TagRequest from searchName, sortMode and the page and passes
 * it to tagLoader together with requestCount. requestCount grows on every sort click and every
 * fetch, so each fetch carries a number higher than any sent before it.
 */
package se.fenvefen.tws;

import actionbar.ActionBarHelper;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;

import background.BackgroundExecutor;
import app.download.Callback;

import com.applovin.impl.w9_2;
import com.bumptech.glide.f_2;

import app.callbacks.ActionDialogListener;
import app.callbacks.DialogClickListener;
import app.callbacks.MultiTypeAdapter;

import app.ui.Dispatcher;
import core.MenuModel;

import dialogs.AlertDialogBuilder;

import java.io.IOException;
import java.util.ArrayList;

import popup.MenuItemClickListener;
import org.json.JSONException;

import popup.PopupMenuHelper;
import app.settings.AppPreferences;

import app.post.TagRequest;

import se.fenvefen.tws.store.R;

import theme.ThemeHelper;

import themed.ThemedContext;

import base.BaseActivity;
import ui.DialogBuilder;

public class BrowseTagsActivity extends BaseActivity implements Callback, MenuItemClickListener {

    public Dispatcher tagLoader;
    public MultiTypeAdapter adapter;
    public ArrayList tags;
    public AppPreferences apiClient;
    public ProgressBar progressBar;
    /**
     * sortMode is 0 for date, 1 for name and 2 for count, as set in onMenuItemClick; pageNumber is
     * the next 1-based page to request.
     */
    public int sortMode, pageNumber;
    public String searchName = null;
    public boolean hasMore = false;
    /**
     * Counts sort clicks and fetches; its current value goes with each fetch.
     */
    public int requestCount;
    public static final int SORT_BY_DATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_tags);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        ActionBarHelper actionBar = getActionBarHelper();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        tags = new ArrayList<>();
        apiClient = new AppPreferences((Context) this);
        // The blacklist is loaded right after the preferences object is made, before the adapter
        // and the first fetch use it.
        apiClient.loadBlacklist();
        adapter = new MultiTypeAdapter(tags, this, 2);
        // Starts at page 1 directly.
        pageNumber = 1;
        requestCount = 0;
        sortMode = SORT_BY_DATE;

        progressBar = findViewById(R.id.progressBar);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        tagLoader = new Dispatcher(this, 24);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new n_2(this, 3));

        runOnUiThread(new w9_2(2, this, true));
        BackgroundExecutor.getInstance().execute(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browse_tags, menu);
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
        // Search dialog with one single-line text field; the positive and neutral buttons get
        // listeners that hold this activity, the negative button gets none.
        if (id == R.id.search) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this, 0);
            DialogBuilder titledBuilder = alertDialogBuilder.setTitle(getString(R.string.search));
            String message = getString(R.string.browse_tags_search_message);
            ((AlertDialogBuilder) titledBuilder).params.message = message;

            EditText editText = new EditText(this);
            editText.setHint(getString(R.string.browse_tags_search_hint));
            editText.setSingleLine(true);
            editText.setHintTextColor(getResources().getColor(R.color.colorDarkGrey));
            // Asks the keyboard not to learn from the search words typed here.
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

            DialogBuilder dialogBuilder = alertDialogBuilder.setView(editText);

            dialogBuilder.setPositiveButton(getString(R.string.main_btn_search), new ActionDialogListener(14, this, editText));

            dialogBuilder.setNegativeButton(getString(R.string.cancel), null);
            dialogBuilder.setNeutralButton(getString(R.string.clear), new DialogClickListener(this, 15));

            dialogBuilder.show();
            return true;
        }
        if (id == R.id.order_by) {
            ThemedContext themedContext = new ThemedContext(this, R.style.PopupMenu);
            PopupMenuHelper popup = new PopupMenuHelper(themedContext, findViewById(R.id.order_by));

            // The sort choices from this popup come back to onMenuItemClick.
            popup.listener = this;

            popup.getInflater().inflate(R.menu.menu_tags_sort, (MenuModel) popup.menu);

            popup.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty query becomes null, so searching for nothing removes the filter; reload then starts
     * again at page 1.
     */
    public final void applySearch(String query) {
        hasMore = false;
        searchName = query.isEmpty() ? null : query;

        int size = tags.size();
        tags.clear();
        adapter.notifyItemRangeRemoved(0, size);

        reload();
    }

    /**
     * requestCount goes up for every click, matched or not. Only the three sort items change
     * sortMode and reload; for example sort_by_count sets 2, reloads and returns true, while any
     * other item returns false and reloads nothing.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ++requestCount;

        boolean flag = true;

        int id = item.getItemId();
        if (id == R.id.sort_by_date) {
            sortMode = SORT_BY_DATE;
        } else if (id == R.id.sort_by_name) {
            sortMode = 1;
        } else if (id == R.id.sort_by_count) {
            sortMode = 2;
        } else {
            flag = false;
        }

        if (flag) reload();

        return flag;
    }

    /**
     * The size is read before clear because notifyItemRangeRemoved needs the removed count; 40
     * tags give positions 0 to 39.
     */
    public final void reload() {
        int size = tags.size();
        tags.clear();
        adapter.notifyItemRangeRemoved(0, size);

        pageNumber = 1;
        runOnUiThread(new w9_2(2, this, true));
        BackgroundExecutor.getInstance().execute(this);
    }

    @Override
    public final void onDone() {
        try {
            // Bumped before the request so this fetch gets a number of its own.
            ++requestCount;
            TagRequest request = new TagRequest(apiClient, searchName, sortMode);
            // Page below 1 is sent as 1; pageNumber is advanced by one either way.
            request.page = Math.max(pageNumber++, 1);
            tagLoader.fetchTags(request, apiClient.getCookieMap(), apiClient, requestCount);
        } catch (IOException | JSONException e) {
            f_2.v(e);
            e.printStackTrace();
            // Undoes the advance so the failed page is requested again next time.
            pageNumber--;

            runOnUiThread(new w9_2(2, this, false));
        }
    }
}
