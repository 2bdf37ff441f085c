/*
 * Shows the comments of one post under a header image, loading them page by page and sorting them
 * in place. The post arrives through the static pendingThread, which onCreate takes and clears,
 * closing the screen at once if it was not set. onCreate loads the header image, builds the
 * adapter and hands this Callback to BackgroundExecutor; onDone then fetches the current page
 * through commentLoader. The progress bar doubles as the busy state: while it is visible
 * onMenuItemClick refuses to sort. The create-comment dialog passes its text field to a
 * MultiTypeHolder through the positive button.
 */
package se.fenvefen.tws;

import actionbar.ActionBarHelper;

import actions.ActionContext;

import app.browse.CommentsAdapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import background.BackgroundExecutor;
import app.download.Callback;

import com.bumptech.glide.f_2;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.callbacks.ActionDialogListener;
import app.callbacks.CommentSortComparator;

import core.MenuModel;

import dialogs.AlertDialogBuilder;

import fetchers.CommentLoader;

import app.dispatch2.MultiTypeHolder;

import images.ImageUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import popup.MenuItemClickListener;
import app.zaldetro.model.Post;

import popup.PopupMenuHelper;
import app.settings.AppPreferences;

import app.post.CommentRequest;

import se.fenvefen.tws.store.R;

import theme.ThemeHelper;

import themed.ThemedContext;

import base.BaseActivity;
import ui.DialogBuilder;

public class CommentsActivity extends BaseActivity implements Callback, MenuItemClickListener {

	public CommentLoader commentLoader;
	/**
	 * The post whose comments are shown; set once in onCreate and used for its id in every
	 * request.
	 */
	public Post currentThread = null;

	public ArrayList comments;
	public CommentsAdapter adapter;
	public AppPreferences apiClient;
	public ProgressBar progressBar;
	public boolean fromPlayer;
	public int pageNumber;

	/**
	 * Hand-off slot: a caller must set it before starting this activity, and it is read once.
	 */
	public static Post pendingThread = null;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		ThemeHelper.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);

		currentThread = pendingThread;

		// Cleared so a later launch that sets nothing does not reuse this post, and so the static
		// field does not keep the post alive.
		pendingThread = null;

		if (currentThread == null) {
			// Returning here skips every step below, leaving the loader, adapter and views unset.
			finish();
			return;
		}

		// The "ifp" extra defaults to false and is passed on to the adapter.
		fromPlayer = getIntent().getBooleanExtra("ifp", false);

		Toolbar toolbar = findViewById(R.id.toolbar);

		setToolbar(toolbar);

		CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.toolbar_layout);
		collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsingToolbarLayoutTitleCollapsed);
		collapsingToolbar.setExpandedTitleTextAppearance(R.style.collapsingToolbarLayoutTitleExpanded);

		ActionBarHelper actionBar = getActionBarHelper();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getString(R.string.comments_title));

			Drawable drawable = toolbar.getNavigationIcon();
			// SRC_ATOP paints white over the icon while keeping its shape; tinting the menu icons
			// in onCreateOptionsMenu does the same.
			drawable.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
		}

		progressBar = findViewById(R.id.progressBar);
		ImageView imageView = findViewById(R.id.imageView);
		RecyclerView recyclerView = findViewById(R.id.recyclerView);

		pageNumber = 1;
		apiClient = new AppPreferences((Context) this);

		String postUrl = (String) currentThread.getSample().url;

		// file.count is used as the file type code; any value outside the four below keeps the
		// sample URL.
		int type = currentThread.file.count;

		// These file types show the preview image instead of the sample.
		if (type == 6 || type == 4 || type == 5 || type == 3) {
			postUrl = (String) currentThread.preview.url;
		}

		com.bumptech.glide.c_2.b(this).c(this).q(new ImageUrl(postUrl, apiClient.buildHttpRequest(apiClient))).I(imageView);

		commentLoader = new CommentLoader(16, this, this);

		comments = new ArrayList<>();
		// The adapter works on the same comments list that sortComments reorders, and gets the
		// RecyclerView and the fromPlayer flag.
		adapter = new CommentsAdapter(comments, this, apiClient, recyclerView, fromPlayer);

		recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
		recyclerView.setAdapter(adapter);

		// Marks the screen busy before the first fetch, so sorting is refused until loading ends.
		setLoading(true);
		BackgroundExecutor.getInstance().execute(this);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_comments, menu);

		for (int i = 0; i < menu.size(); i++) {
			// getIcon's result is used directly, so every item in menu_comments needs an icon.
			menu.getItem(i).getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// While a page is loading the sort is refused with a toast, and false is returned.
		if (progressBar.getVisibility() == View.VISIBLE) {
			Toast.makeText(this, getString(R.string.comment_sort_wait), Toast.LENGTH_SHORT).show();
			return false;
		}

		int id = item.getItemId();

		boolean flag = true;

		// Order codes passed to CommentSortComparator: new is 1, old is 0, score is 2; any other
		// item returns false and sorts nothing.
		if (id == R.id.sort_by_new) {
			sortComments(1);
		} else if (id == R.id.sort_by_old) {
			sortComments(0);
		} else if (id == R.id.sort_by_score) {
			sortComments(2);
		} else {
			flag = false;
		}

		return flag;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		if (id == android.R.id.home) {
			getBackDispatcher().handleBack();
			return true;
		}
		if (id == R.id.create_comment) {
			// The holder gets this activity and the action context; the positive button hands it
			// the text field.
			ActionContext actionContext = new ActionContext(this, 10);

			MultiTypeHolder holder = new MultiTypeHolder(4, this, actionContext, false);

			AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this, 0);
			DialogBuilder titledBuilder = alertDialogBuilder.setTitle(getString(R.string.comment_create_title));
			String message = getString(R.string.comment_create_message);
			((AlertDialogBuilder) titledBuilder).params.message = message;

			EditText eT = new EditText(this);

			eT.setHint(getString(R.string.comment_create_hint));
			// Multi-line field showing 4 lines, growing to 20, and scrolling beyond that.
			eT.setSingleLine(false);
			eT.setLines(4);
			eT.setMaxLines(20);
			eT.setHintTextColor(getResources().getColor(R.color.colorDarkGrey));
			eT.setMovementMethod(ScrollingMovementMethod.getInstance());
			eT.setImeOptions(EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
			eT.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

			DialogBuilder dialogBuilder = alertDialogBuilder.setView(eT);

			dialogBuilder.setPositiveButton(getString(R.string.comment_post_reply), new ActionDialogListener(5, holder, eT));

			// A null listener on Cancel gives it no action of its own.
			dialogBuilder.setNegativeButton(android.R.string.cancel, null).show();
			return true;
		}
		if (id == R.id.order_by) {
			ThemedContext mContext = new ThemedContext(this, R.style.PopupMenu);
			PopupMenuHelper popup = new PopupMenuHelper(mContext, findViewById(R.id.order_by));

			popup.listener = this;

			popup.getInflater().inflate(R.menu.menu_comments_sort, (MenuModel) popup.menu);

			popup.show();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onDone() {
		try {
			CommentRequest request = new CommentRequest(currentThread.postId, apiClient);
			// Sends the current page and advances pageNumber; a page below 1 is sent as 1, so
			// pageNumber 0 requests page 1 and becomes 1.
			int page = pageNumber++;
			request.page = page;
			if (page < 1) {
				request.page = 1;
			}
			commentLoader.fetchComments(request, apiClient.getCookieMap(), apiClient);
		} catch (IOException e) {
			f_2.v(e);
			e.printStackTrace();
			// Undoes the increment so the same page is asked for next time, and ends the loading
			// state so sorting is allowed again.
			pageNumber--;
			runOnUiThread(() -> setLoading(false));
		}
	}

	/**
	 * The bar's visibility is the only loading state kept; onMenuItemClick reads it back.
	 */
	public final void setLoading(boolean isLoading) {
		progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sorts the shared list in place. The count stays the same while positions change, so every
	 * row from 0 to size-1 is marked changed; 10 comments give positions 0 to 9.
	 */
	public final void sortComments(int order) {
		Collections.sort(comments, new CommentSortComparator(order));
		adapter.notifyItemRangeChanged(0, comments.size());
	}
}
