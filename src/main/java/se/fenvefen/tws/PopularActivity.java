/*
 * Shows a grid of popular posts for one day, week or month picked by date, and lets the user
 * select posts to download. onCreate reads the scale from the intent extras into a PopularRequest,
 * sets up the views and date picker, then calls BackgroundExecutor.request. onDone starts the
 * loader with this activity as listener, and onPostsLoaded or onError pass results to the UI
 * thread. Date and scale changes both go through reload, which empties the shared posts list
 * before requesting again. Selection is kept in two places: each Post's dirty flag, with the
 * adapter redrawn after it changes, and the selectedPosts list behind the counter and the
 * download.
 */
package se.fenvefen.tws;

import popup.PopupMenuHelper;
import app.dispatch.DispatchTask;

import actions.ActionContext;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.m0;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actionbar.ActionBarHelper;
import themed.ThemedContext;
import contract.StartActivityContract;
import app.ui.Dispatcher;
import core.MenuModel;
import navigation.Navigator;
import app.post.PopularRequest;
import app.settings.AppPreferences;

import app.callbacks.BackPressCallback;
import app.callbacks.PopularDateClickListener;

import app.browse.PostGridAdapter;

import result.ResultLauncher;

import app.zaldetro.model.PostListManager;
import app.zaldetro.model.Post;

import base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.TimeZone;

import popup.MenuItemClickListener;
import listeners.ErrorListener;
import listeners.PostListListener;
import listeners.PostClickListener;
import listeners.PostCallbacks;

import app.download.Callback;
import background.BackgroundExecutor;

import theme.ThemeHelper;

import ui.Toaster;

import se.fenvefen.tws.store.R;

public class PopularActivity
  extends BaseActivity
  implements PostListListener, ErrorListener, Callback, MenuItemClickListener, PostCallbacks, DatePickerDialog.OnDateSetListener, PostClickListener
{
  /**
   * Used when the launching intent has no "type" extra; scale 0 means day, 1 week, and any other
   * value month.
   */
  public static final int DEFAULT_TYPE = 0;
  public DatePickerDialog datePicker;
  public TextView dateView;
  public TextView errorView;
  /**
   * Launches the storage permission request for the download menu item on platforms below Q.
   */
  public final ResultLauncher permissionLauncher = registerForResult(new StartActivityContract(1), new ActionContext(this, 16));

  public Button nextButton;
  public Button prevButton;
  public PostGridAdapter adapter;
  /**
   * Backing list shared by reference with the adapter and, when a post is opened, with
   * PostActivity.pendingPosts; reload clears it in place so those references keep seeing the
   * current list.
   */
  public ArrayList posts;
  public Dispatcher loader;
  public PopularRequest query;
  public AppPreferences settings;

  public LinkedList selectedPosts;
  public TextView selectedCounter;

  public Button selectButton;
  public LinearLayout navigateLayout;
  public ImageButton refreshButton;
  public ProgressBar progressBar;

  /**
   * Epoch millis of the date being shown; updateDate reads it in GMT-4, the same zone onDateSet
   * builds it in.
   */
  public long selectedMillis;
  /**
   * Written only by updateDate(false), which onCreate calls with the current time, so these hold
   * today's date and mark the last day the next button may reach.
   */
  public int selectedYear;
  public int selectedMonth;
  public int selectedDay;


  public final BackPressCallback backCallback = new BackPressCallback(this, 5);

  /**
   * Clears the dirty flag of every post in the list and removes it from selectedPosts, then
   * redraws all rows and hides the counter.
   */
  public final void clearSelection() {
    for (Object item : posts) {
      Post p = (Post) item;
      p.dirty = false;
      selectedPosts.remove(p);
    }

    adapter.notifyItemRangeChanged(0, posts.size());
    selectedCounter.setVisibility(View.GONE);
  }

  /**
   * An empty selection shows a toast and stops; otherwise the download runs on a new thread, off
   * the UI thread.
   */
  public final void downloadSelected() {
    if (selectedPosts.size() == 0) {
      Toaster.get(this).show("No posts selected", false);
      return;
    }

    Toaster.get(this).show("Downloading " + selectedPosts.size() + " posts", false);

    Thread t = new Thread((new m0(this, 14)));
    t.start();
  }

  /**
   * Splits selectedMillis into year, month and day in GMT-4 and writes them into the query,
   * turning Calendar's zero-based month into one-based: month index 2 gives query.month 3. With
   * fromPicker true it reloads; with false it records the date as today's mark instead.
   */
  public final void updateDate(boolean fromPicker) {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT-4"));
    calendar.setTimeInMillis(selectedMillis);

    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    this.query.year = year;
    this.query.month = month + 1;
    this.query.day = day;

    if (fromPicker) {
      reload();
    } else {
      selectedYear = year;
      selectedMonth = month;
      selectedDay = day;
    }

    // Next is disabled when the shown date equals the recorded today date, so the user cannot step
    // past it.
    if (selectedYear == year && selectedMonth == month && selectedDay == day) {
      nextButton.setEnabled(false);
    } else {
      nextButton.setEnabled(true);
    }

    // 2007-02-10 is the earliest date that can be picked
    if (year == 2007 && month == 1 && day == 10) {
      prevButton.setEnabled(false);
    } else {
      prevButton.setEnabled(true);
    }

    // Pads month and day to two digits for the label; query.month 3 and query.day 7 become 03 and
    // 07.
    String monthS = String.valueOf(query.month);
    if (monthS.length() == 1) {
      monthS = '0' + monthS;
    }

    String dayS = String.valueOf(query.day);
    if (dayS.length() == 1) {
      dayS = '0' + dayS;
    }

    dateView.setText(query.year + "-" + monthS + "-" + dayS);
  }

  /**
   * Empties the list and notifies the adapter before showing the spinner, so old posts are not
   * shown while the new request runs. The navigation row becomes INVISIBLE, not GONE, so it keeps
   * its space in the layout.
   */
  public final void reload() {
    posts.clear();
    adapter.notifyDataSetChanged();

    progressBar.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
    refreshButton.setVisibility(View.GONE);
    navigateLayout.setVisibility(View.INVISIBLE);

    updateSelectButtonText();
    BackgroundExecutor.getInstance().request(this);
  }

  /**
   * Labels the select button by scale: 0 day, 1 week, any other value month.
   */
  public final void updateSelectButtonText() {
    if (query.scale == 0) {
      selectButton.setText(getString(R.string.popular_choose_day));
    } else if (query.scale == 1) {
      selectButton.setText(getString(R.string.popular_choose_week));
    } else {
      selectButton.setText(getString(R.string.popular_choose_month));
    }
  }

  @Override
  public final void selectPost(Post post) {
    selectedPosts.add(post);
    selectedCounter.setText("" + selectedPosts.size());
    selectedCounter.setVisibility(View.VISIBLE);
  }

  @Override
  public final void deselectPost(Post post) {
    // Hides the counter once the last selected post is removed, instead of showing zero.
    selectedPosts.remove(post);

    if (selectedPosts.size() == 0) {
      selectedCounter.setVisibility(View.GONE);
    } else {
      selectedCounter.setText("" + selectedPosts.size());
      selectedCounter.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final int getSelectedCount() {
    return selectedPosts.size();
  }

  @Override
  public final void onPostsLoaded(ArrayList newPosts, ArrayList extraPosts, int count) {
    // The new posts are handed to a task run with runOnUiThread; extraPosts and count are not used
    // here.
    runOnUiThread(new DispatchTask(26, this, newPosts));
  }

  @Override
  public final void onError(String status, String message) {
    // Builds the text shown to the user from status and message, then shows it through a task run
    // on the UI thread.
    String errorText = PostListManager.buildErrorMessage(status, message, this);
    runOnUiThread(new DispatchTask(25, this, errorText));
  }

  @Override
  public final void onDone() {
    try {
      // This activity is passed as both listener arguments. If starting the load throws, the
      // exception's toString is shown the same way onError shows its message.
      loader.loadNotesAsync(query, this, this);
    } catch (Exception e) {
      com.bumptech.glide.f_2.v(e);
      e.printStackTrace();

      String errorText = e.toString();

      runOnUiThread(new DispatchTask(25, this, errorText));
    }
  }

  @Override
  public final void onPostClicked(int position) {
    // Clicks that arrive while the activity is finishing or destroyed are ignored.
    if (!isFinishing() && !isDestroyed()) {
      openPostInfo((Post) posts.get(position));
    }
  }

  @Override
  public final void openPostDetail(int position) {
    if (!isFinishing() && !isDestroyed()) {
      // The list is handed over through a static field; the intent extra only carries the clicked
      // index, and the result comes back with request code 52.
      PostActivity.pendingPosts = posts;
      startActivityForResult(new Intent(this, PostActivity.class).putExtra("pos", position), 52);
    }
  }

  @Override
  public final void openPostInfo(final Post post) {
    MainActivity.showPostInfo(this, post, (FrameLayout)this.findViewById(R.id.fLInfo));
  }

  @Override
  public final void hidePostInfo() {
    // Hides the info container and removes its children, so the frame is empty when it is next
    // shown.
    FrameLayout bg = findViewById(R.id.fLInfo);
    bg.setVisibility(View.GONE);
    bg.removeAllViews();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    ThemeHelper.applyTheme(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_popular);

    Bundle args = getIntent().getExtras();

    // Without extras nothing below is set up and the activity finishes at once.
    if(args != null) {
      settings = new AppPreferences((Context) this);

      int type = args.getInt("type", DEFAULT_TYPE);
      query = new PopularRequest(5);
      query.scale = type;
      // The scale is set before the title and the button text read it.
      query.applySettings(settings);

      getBackDispatcher().addCallback(this, backCallback);

      Toolbar t = findViewById(R.id.toolbar);
      setToolbar(t);

      setTitle(query.scale == 0 ? getString(R.string.popular_by_day) :
          (query.scale == 1 ? getString(R.string.popular_by_week) : getString(R.string.popular_by_month)));

      ActionBarHelper ab = getAppBar();

      if (ab != null) {
        ab.setDisplayHomeAsUpEnabled(true);
      }

      RecyclerView rv = findViewById(R.id.recyclerView);

      errorView = findViewById(R.id.txtError);
      refreshButton = findViewById(R.id.btnRefresh);
      progressBar = findViewById(R.id.progressBar);

      errorView.setVisibility(View.GONE);
      refreshButton.setVisibility(View.GONE);

      selectedCounter = findViewById(R.id.txtSelectedCounter);
      selectedCounter.setVisibility(View.GONE);

      prevButton = findViewById(R.id.btnPrev);
      selectButton = findViewById(R.id.btnSelect);
      nextButton = findViewById(R.id.btnNext);
      navigateLayout = findViewById(R.id.lLNavigate);
      dateView = findViewById(R.id.txtDate);

      // Disabled from the start because the first date shown is today.
      nextButton.setEnabled(false);

      // The picker opens on today's date in GMT-4, the zone updateDate and onDateSet also use.
      Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT-4"));

      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH);
      int day = calendar.get(Calendar.DAY_OF_MONTH);

      datePicker = new DatePickerDialog(this, this, year, month, day);
      // Earliest selectable date: 2007-02-10 00:00 UTC
      datePicker.getDatePicker().setMinDate(1171065600000L);
      datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
      datePicker.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);

      // Today is shown first. updateDate(false) stores it as the next button's limit and does not
      // reload, because the request at the end of onCreate does the first load.
      selectedMillis = System.currentTimeMillis();
      updateDate(false);

      // The second argument picks each listener's action; the three buttons share one listener
      // class.
      selectButton.setOnClickListener(new PopularDateClickListener(this, 0));
      prevButton.setOnClickListener(new PopularDateClickListener(this, 1));
      nextButton.setOnClickListener(new PopularDateClickListener(this, 2));

      updateSelectButtonText();

      posts = new ArrayList<>();

      adapter = new PostGridAdapter(posts, this, settings, this, new WeakReference<>(this));
      loader = new Dispatcher(settings, 23);

      selectedPosts = new LinkedList<>();

      // Column count comes from the grid_width preference, 3 when unset.
      GridLayoutManager layoutManager = new GridLayoutManager(settings.getPrefs().getInt("grid_width", 3));

      rv.setAdapter(adapter);
      rv.setLayoutManager(layoutManager);

      // The first load is requested only after posts, adapter, loader and selectedPosts exist.
      BackgroundExecutor.getInstance().request(this);
    } else {
      finish();
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_popular, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final void onDateSet(DatePicker picker, int year, int month, int day) {
    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT-4"));
    // set replaces only the date fields; the time of day from getInstance stays in the result.
    cal.set(year, month, day);

    selectedMillis = cal.getTimeInMillis();
    updateDate(true);
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    // Popup items set the scale. Unknown ids return false, leaving the click unhandled, and only
    // handled items retitle and reload.
    if (item.getItemId() == R.id.popular_by_day) {
      query.scale = 0;
    } else if (item.getItemId() == R.id.popular_by_week) {
      query.scale = 1;
    } else if (item.getItemId() == R.id.popular_by_month) {
      query.scale = 2;
    } else {
      return false;
    }

    setTitle(query.scale == 0 ? getString(R.string.popular_by_day) :
        (query.scale == 1 ? getString(R.string.popular_by_week) : getString(R.string.popular_by_month)));

    reload();
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Home goes through the back dispatcher, where backCallback is registered.
    if (item.getItemId() == android.R.id.home) {
      getBackDispatcher().onBackPressed();
      return true;
    } else if (id == R.id.popular_by) {
      // The popup is anchored on the toolbar item's view and sends clicks to onMenuItemClick
      // through its listener field.
      ThemedContext contextThemeWrapper =  new ThemedContext(this, R.style.PopupMenu);
      PopupMenuHelper popup = new PopupMenuHelper(contextThemeWrapper, findViewById(R.id.popular_by));
      popup.listener = this;
      popup.getMenuInflater().inflate(R.menu.menu_popular_popup, (MenuModel) popup.menu);

      popup.show();

      return true;
    } else if (id == R.id.select_download) {
      // From Q on the download starts without the storage permission; below Q,
      // WRITE_EXTERNAL_STORAGE must already be granted.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        downloadSelected();
        return true;
      }

      if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") ==
          PackageManager.PERMISSION_GRANTED) {
        downloadSelected();
        return true;
      }

      // When no rationale should be shown, an explanatory message appears before the request; the
      // download itself does not start in this branch.
      if (!shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
        Navigator.showMessage(this, getString(R.string.permission_required),
            getString(R.string.permission_required_storage));
      }

      if (permissionLauncher != null) {
        permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
      } else {
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
      }

      return true;
    } else if (id == R.id.select_all) {
      // The contains check keeps selectedPosts free of duplicates when some posts were already
      // selected; the counter then shows the total, including earlier selections.
      for (Object item2 : posts) {
        Post p = (Post) item2;
        p.dirty = true;
        if (!selectedPosts.contains(p)) {
          selectedPosts.add(p);
        }
      }

      adapter.notifyItemRangeChanged(0, posts.size());
      selectedCounter.setText("" + selectedPosts.size());
      selectedCounter.setVisibility(View.VISIBLE);
      return true;
    } else if (id == R.id.select_clear) {
      clearSelection();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  public void onViewClicked(View v) {
    // Retry after an error: hides the error views, shows the spinner and requests work again,
    // keeping the current query and list.
    if (v.getId() == R.id.btnRefresh) {
      errorView.setVisibility(View.GONE);
      refreshButton.setVisibility(View.GONE);
      progressBar.setVisibility(View.VISIBLE);
      BackgroundExecutor.getInstance().request(this);
    }
  }
}
