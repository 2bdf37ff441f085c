/*
 * Reacts to dialog choices in three settings, chosen by kind: 0 for a saved search in
 * SavedPostsFragment, 1 for a post set in BrowseSetsActivity, and any other value for the
 * go-to-page input in MainActivity. source, target and value mean different things for each kind
 * and are cast in the matching branch, so callers of the general constructor must pass them in
 * that shape. The which argument is the index of the chosen dialog item.
 */
package app.browse;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.zaldetro.model.Pool2;
import app.zaldetro.model.PostListManager;
import app.zaldetro.model.PostSet;
import app.callbacks.BrowseSetsSortListener;
import callbacks.LoadPagesTask;
import app.callbacks.MainActivityTask;
import actions.ActionContext;
import api.ApiTask;
import app.request.ApiRequest;
import navigation.Navigator;
import messages.MessageUtil;
import ui.Toaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import se.fenvefen.tws.BrowseSetsActivity;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.store.R;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object source;
    public final int value;
    public final Object target;

    /**
     * Fixes kind to 2; value becomes the highest page the input may name.
     */
    public DialogChoiceListener(EditText source, int value, MainActivity target) {
        this.kind = 2;
        this.source = source;
        this.value = value;
        this.target = target;
    }

    /**
     * The first argument goes to source, the second to target and position to value.
     */
    public DialogChoiceListener(Object saved, Object items, int position, int kind) {
        this.kind = kind;
        this.source = saved;
        this.target = items;
        this.value = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;
        int value = this.value;
        Object source = this.source;

        switch (kind) {
            case 0: {
                SavedPostsFragment fragment = (SavedPostsFragment) source;
                Pool2 item = (Pool2) target;

                // Choice 0 opens the search, after first stamping lastUsed, clearing the new count
                // and saving the list.
                if (which == 0) {
                    int position = fragment.items.indexOf(item);

                    Pool2 saved = (Pool2) fragment.items.get(position);
                    saved.lastUsed = System.currentTimeMillis();
                    saved.newCount = 0;
                    fragment.settings.saveSavedPosts(fragment.items);
                    boolean isPool = item.isPool();

                    // The search_saved_new_window preference, true when unset, chooses between
                    // opening a new screen and returning the tags to the caller as the activity
                    // result.
                    if (fragment.settings.getPrefs().getBoolean("search_saved_new_window", true)) {
                        if (isPool) {
                            Intent intent = new Intent(fragment.getContext(), PoolActivity.class);
                            // id stays -1 when no tag yields a number.
                            int id = -1;

                            // The pool id comes from the first valid "pool:<id>" tag
                            for (Object tagObject : item.getTags()) {
                                String tag = (String) tagObject;
                                // For example, " Pool:123 " is trimmed and lowercased only for the
                                // prefix test, then split on colons to give "123"; "pool:abc"
                                // fails to parse and the loop moves to the next tag.
                                if (!tag.trim().toLowerCase(Locale.ENGLISH).startsWith("pool:")) {
                                    continue;
                                }

                                String[] split = tag.trim().split(":");

                                if (split.length <= 1) {
                                    continue;
                                }

                                try {
                                    id = Integer.parseInt(split[1]);
                                } catch (NumberFormatException ignored) {
                                    continue;
                                }

                                break;
                            }

                            fragment.startActivity(intent.putExtra("i", id));
                        } else {
                            fragment.startActivity(new Intent(fragment.getContext(), MainActivity.class)
                                    .putExtra("tags", item.getTagString())
                                    .putExtra("page", item.page)
                                    .putExtra("finish", true));
                        }
                    } else {
                        // The page number is used as the result code and the tag string as the
                        // search extra, and then the activity closes.
                        fragment.getActivity().setResult(item.page, new Intent()
                                .putExtra("search", item.getTagString()));
                        fragment.getActivity().finish();
                    }
                } else if (which == 1) {
                    int itemPosition = fragment.items.indexOf(item);

                    // Choice 1 edits the search, given its current index in items and value.
                    Navigator.editSavedSearch(fragment.getActivity(), new ActionContext(fragment, 20), item, value, itemPosition);
                } else if (which == 2) {
                    // Choice 2 hands the fragment, value and item to a task posted to the UI
                    // thread.
                    fragment.getActivity().runOnUiThread(new androidx.browser.customtabs.s_2(
                            fragment, value, item, 5));
                } else if (which == 3) {
                    Navigator.copyTags(fragment.getActivity(), item.getTagString());
                } else if (which == 4) {
                    Navigator.shareTags(fragment.getActivity(), item.getTagString());
                }
                break;
            }
            case 1: {
                PostSet set = (PostSet) source;
                BrowseSetsActivity activity = (BrowseSetsActivity) target;

                int setId = set.id;
                // The set is addressed by the tag "set:<id>", so set 17 gives "set:17", used both
                // for browsing and for the saved search.
                String tagString = "set:" + setId;

                if (which == 0) {
                    activity.startActivity(new Intent(activity, MainActivity.class)
                            .putExtra("tags", tagString));
                } else if (which == 1) {
                    Navigator.saveSearch(activity, tagString, activity.getString(R.string.browse_sets_saved_search_name, set.name));
                } else if (which == 2) {
                    // Choice 2 adds the post numbered value to the set: a toast comes first, then
                    // a POST request built from the set id, with a body built from the post id.
                    Toaster.make(activity)
                            .show(activity.getString(R.string.set_adding_post_to_set, value), true);

                    ApiRequest request = new ApiRequest(MessageUtil.surround(setId, "/post_sets/", "/add_posts.json?"), "POST");
                    request.body = MessageUtil.prepend(value, "post_ids%5B%5D=");

                    ApiTask submitTask = new ApiTask(new BrowseSetsSortListener(activity), request, activity.apiClient, null, null, null);
                    submitTask.execute();
                }
                break;
            }
            default: {
                EditText view = (EditText) source;
                MainActivity activity = (MainActivity) target;
                String inputText = view.getText().toString();

                // Input that is blank or only spaces does nothing.
                if (!inputText.trim().isEmpty()) {
                    int newPage;

                    try {
                        newPage = Integer.parseInt(inputText);
                    } catch (NumberFormatException ex) {
                        com.bumptech.glide.f_2.v(ex);
                        ex.printStackTrace();
                        // Text that does not parse becomes 0, which fails the range test below and
                        // shows the range error.
                        newPage = 0;
                    }

                    // A page is accepted only from 1 up to both 750 and value; with value 40, an
                    // input of 41 is rejected.
                    if (newPage > 0 && newPage <= 750 && newPage <= value) {
                        // A closing or destroyed activity ends handling before any state changes.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }

                        activity.pendingPage = newPage;

                        // With no pages loaded, the request is kept only in pendingPage.
                        if (!activity.pages.isEmpty()) {
                            int lastIndex = activity.pages.size() - 1;
                            int lastPage = ((PostListManager) activity.pages.get(lastIndex)).pageIndex;

                            // The index counts back from the list size by the page gap: with 5
                            // pages ending at page 12 and a target of 10, it is 5 - (12 - 10) = 3.
                            int indexOfNewPage = activity.pages.size() - (lastPage - newPage);

                            // Jump to an already loaded page, or load the missing pages first
                            if (lastPage >= newPage) {
                                // The jump is posted to the UI thread with that index.
                                activity.runOnUiThread(new MainActivityTask(activity, indexOfNewPage, 2));
                            } else {
                                // For a page past the last loaded one, a worker thread loads from
                                // lastPage to newPage while the progress bar is shown.
                                activity.progressBar.setVisibility(View.VISIBLE);

                                Thread workerThread = new Thread(new LoadPagesTask(activity, lastPage, newPage));
                                workerThread.start();
                            }
                        }
                    } else {
                        // Out-of-range input shows an error message formatted with the allowed
                        // maximum, value.
                        Toaster.make(activity)
                                .show(activity.getString(R.string.main_dialog_go_to_page_input_error_invalid_range, value), false);
                    }
                }
                break;
            }
        }
    }
}
