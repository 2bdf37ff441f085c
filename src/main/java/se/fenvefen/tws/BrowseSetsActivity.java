/*
 * Shows a paged list of post sets with search by name, short name and username, a sort popup, and
 * a filtered mode chosen by the "c" and "p" launch extras. onCreate and resetSearch stamp
 * lastRequestTime and hand this Callback to BackgroundExecutor; onDone then asks setLoader for
 * either the filtered sets or one page of search results, passing that stamp along. Results come
 * back through publishResults, which only dispatches them to the UI thread when the activity is
 * alive and their stamp is not older than lastRequestTime. A reply to a request that a newer
 * search has replaced is dropped this way.
 */
package se.fenvefen.tws;

import actionbar.ActionBarHelper;

import app.browse.BrowseSetsAdapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import app.callbacks.BrowseSetsSortListener;
import app.callbacks.DialogClickListener;

import core.MenuModel;

import dialogs.AlertDialogBuilder;

import java.io.IOException;
import java.util.ArrayList;

import app.bridge.BridgeHandler;

import app.zaldetro.model.PostSet;

import org.json.JSONException;

import popup.PopupMenuHelper;
import app.settings.AppPreferences;

import app.post.PostSetRequest;
import app.post.SearchDialogListener;

import se.fenvefen.tws.store.R;

import app.dispatch.DispatchTask;

import theme.ThemeHelper;

import themed.ThemedContext;

import base.BaseActivity;
import ui.DialogBuilder;

public class BrowseSetsActivity extends BaseActivity implements Callback {

	public BridgeHandler setLoader;
	public BrowseSetsAdapter adapter;
	public ArrayList sets;
	public AppPreferences apiClient;
	public ProgressBar progressBar;
	/**
	 * presetId stays -1 when no "p" extra was given.
	 */
	public int pageNumber, presetId;
	public String searchName = null, searchShortName = null, username, sortOrder = null;
	/**
	 * Time stamp of the newest request; results carrying an older stamp are ignored by
	 * publishResults.
	 */
	public long lastRequestTime;
	/**
	 * hasFilter switches onDone to the filtered load, which uses neither the page number nor the
	 * search fields.
	 */
	public boolean hasMore = false, hasFilter;
	public static final int INITIAL_PAGE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		ThemeHelper.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_sets);

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			// Extras: "c" gives a username and "p" a preset id, defaulting to null and -1.
			username = bundle.getString("c", null);
			presetId = bundle.getInt("p", -1);
			bundle.getBoolean("ifp", false);
		}

		// A preset id of 0 or below counts as none; with no "c" extra and "p" equal to 0,
		// hasFilter is false.
		hasFilter = username != null || presetId > 0;

		Toolbar toolbar = findViewById(R.id.toolbar);
		setToolbar(toolbar);

		ActionBarHelper actionBar = getActionBarHelper();
		if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

		sets = new ArrayList<>();
		adapter = new BrowseSetsAdapter(sets, this, presetId);
		pageNumber = INITIAL_PAGE + 1;
		// Stamped before the first request so its results, sent with this same value, pass the aLT
		// >= lastRequestTime check.
		lastRequestTime = System.currentTimeMillis();
		apiClient = new AppPreferences((Context) this);

		progressBar = findViewById(R.id.progressBar);
		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		setLoader = new BridgeHandler(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
		recyclerView.setAdapter(adapter);

		// Pagination.
		recyclerView.addOnScrollListener(new n_2(this, 2));

		runOnUiThread(new w9_2(1, this, true));
		BackgroundExecutor.getInstance().execute(this);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_browse_sets, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		final int id = item.getItemId();

		if (id == android.R.id.home) {
			getBackDispatcher().handleBack();
			return true;
		}
		if (id == R.id.search) {
			// Copies the current search values so the dialog opens prefilled; null fields show as
			// empty text.
			String name = searchName, shortName = searchShortName, user = username;

			AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this, 0);
			DialogBuilder titledBuilder = alertDialogBuilder.setTitle(getString(R.string.browse_sets_search_title));
			String message = getString(R.string.browse_sets_search_message);
			((AlertDialogBuilder) titledBuilder).params.message = message;

			View view = getLayoutInflater().inflate(R.layout.dialog_set_search, null);

			EditText eTName = view.findViewById(R.id.eTName);
			EditText eTShortName = view.findViewById(R.id.eTShortName);
			EditText eTUsername = view.findViewById(R.id.eTUsername);

			eTName.setText((name == null) ? "" : name);
			eTShortName.setText((shortName == null) ? "" : shortName);
			eTUsername.setText((user == null) ? "" : user);

			alertDialogBuilder.setView(view);

			// SearchDialogListener gets the three fields and this activity.
			alertDialogBuilder.setPositiveButton(getString(R.string.main_btn_search), new SearchDialogListener(eTName, eTShortName, eTUsername, this));

			alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
			alertDialogBuilder.setNeutralButton(getString(R.string.clear), new DialogClickListener(this, 14));

			alertDialogBuilder.show();
			return true;
		}
		if (id == R.id.order_by) {
			// The popup is built on a context styled with R.style.PopupMenu and anchored to the
			// order_by view; choices go to BrowseSetsSortListener.
			ThemedContext themedContext = new ThemedContext(this, R.style.PopupMenu);
			PopupMenuHelper popup = new PopupMenuHelper(themedContext, findViewById(R.id.order_by));

			popup.listener = new BrowseSetsSortListener(this);

			popup.getInflater().inflate(R.menu.menu_browse_sets_sort, (MenuModel) popup.menu);

			popup.show();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Each item must be a Pair of a name and an Integer post count. Every pair becomes a PostSet
	 * labelled with the owned or maintained string, formatted with the name, and is added only if
	 * sets does not already contain an equal one by PostSet.equals. The return value is the number
	 * added: three pairs of which one is already listed give 2.
	 */
	public final int addSetItems(ArrayList items, boolean isOwner) {
		int count = 0;
		for (Object obj : items) {
			Pair pair = (Pair) obj;

			int postCount = (int) pair.second;
			PostSet postSet = new PostSet(postCount, -1, -1, -1, -1, getString(isOwner ? R.string.set_choose_set_owned : R.string.set_choose_set_maintained, pair.first), "", "", true);

			if (!sets.contains(postSet)) {
				sets.add(postSet);
				++count;
			}
		}
		return count;
	}

	/**
	 * Empty strings become null, so a cleared field drops out of the search.
	 */
	public final void resetSearch(String name, String shortName, String u) {
		hasMore = false;

		searchName = name.isEmpty() ? null : name;
		searchShortName = shortName.isEmpty() ? null : shortName;
		username = u.isEmpty() ? null : u;

		int size = sets.size();
		sets.clear();
		adapter.notifyItemRangeRemoved(0, size);

		pageNumber = INITIAL_PAGE + 1;
		sets.clear();
		adapter.notifyDataSetChanged();
		// A fresh stamp makes publishResults reject any reply still on its way for the previous
		// search.
		lastRequestTime = System.currentTimeMillis();
		runOnUiThread(new w9_2(1, this, true));
		BackgroundExecutor.getInstance().execute(this);
	}

	/**
	 * Example: a request stamped 1000 is still running when resetSearch stamps 2000; its results
	 * arrive with aLT 1000 < 2000 and are dropped. Accepted results move the stamp to the current
	 * time, so any later reply carrying the same older stamp is dropped too.
	 */
	public final void publishResults(ArrayList posts, long aLT) {
		if (!isFinishing() && !isDestroyed() && aLT >= lastRequestTime) {
			lastRequestTime = System.currentTimeMillis();
			runOnUiThread(new DispatchTask(14, this, posts));
		}
	}

	@Override
	public final void onDone() {
		try {
			// The filtered load returns before pageNumber is touched, so it is always a single
			// request.
			if (hasFilter) {
				setLoader.loadSetsForSelect(apiClient.getCookieMap(), apiClient, lastRequestTime);
				return;
			}
			PostSetRequest request = new PostSetRequest(apiClient, searchName, searchShortName, username, sortOrder);
			// Same page step as in the other lists: page below 1 is sent as 1, and pageNumber
			// moves on by one.
			request.page = Math.max(pageNumber++, 1);
			setLoader.loadSets(request, apiClient.getCookieMap(), apiClient, lastRequestTime);
		} catch (IOException | JSONException e) {
			f_2.v(e);
			e.printStackTrace();
			// Rolls the page back so the failed page is asked for again on the next load.
			pageNumber--;

			runOnUiThread(new w9_2(1, this, false));
		}
	}
}
