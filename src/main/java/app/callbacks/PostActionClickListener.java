/*
 * Handles confirm and list clicks from four dialogs, chosen by type, with parent, json and holder
 * cast to different classes in each branch. Type 0 turns added and removed tags, rating and reason
 * into a PATCH of the post. Type 1 saves the file-name mask and updates its preference. Type 2
 * stores a four-character PIN. Any other type acts on a tag picked from a list by the clicked
 * index.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.preference.Preference;

import java.util.LinkedList;
import java.util.List;

import api.ApiTask;
import app.request.ApiRequest;
import actions.ActionContext;
import notices.Notice;
import se.fenvefen.tws.EditPostActivity;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.PostActivity;
import se.fenvefen.tws.WikiShowActivity;
import se.fenvefen.tws.store.R;
import app.settings.AppPreferences;
import tags.TagActions;
import ui.FileNameDialogListener;
import ui.StoragePreferencesFragment;
import ui.Toaster;

public final class PostActionClickListener implements DialogInterface.OnClickListener {
    public final KeyEvent.Callback parent;
    /**
     * With holder, the branch inputs: added and removed tag lists for type 0, settings and
     * listener objects for types 1 and 2, and the tag and settings for the rest.
     */
    public final Object json;
    public final Object holder;
    public final int type;

    public PostActionClickListener(KeyEvent.Callback parent, Object json, Object holder, int type) {
        this.type = type;
        this.parent = parent;
        this.json = json;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequest actionEditPost;
        EditText editText;
        StringBuilder tagsInputValue;
        switch (type) {
            case 0:
                EditPostActivity editPostActivity = (EditPostActivity) parent;
                List<String> addedTags = (LinkedList<String>) json;
                List<String> removedTags = (LinkedList<String>) holder;
                if (editPostActivity.submitting.compareAndSet(true, true)) {
                    editPostActivity.setBusy(true);
                    tagsInputValue = new StringBuilder();
                    // Added tags go in as they are and removed ones with a "-" prefix, each
                    // followed by a space, and empty strings are skipped: added ["cat"] with
                    // removed ["dog"] give "cat -dog ".
                    for (String tag : addedTags) {
                        if (!tag.isEmpty()) {
                            tagsInputValue.append(tag).append(" ");
                        }
                    }
                    for (String tag : removedTags) {
                        if (!tag.isEmpty()) {
                            tagsInputValue.append("-").append(tag).append(" ");
                        }
                    }
                    // Text that is blank after trimming means no tag change; otherwise the
                    // untrimmed string is sent.
                    String tags = tagsInputValue.toString().trim().isEmpty() ? null : tagsInputValue.toString();
                    String rating = editPostActivity.selectedRating();
                    String oldRating = editPostActivity.post.rating;
                    String reason = editPostActivity.reasonInput.getText().toString().trim();
                    // A blank reason is dropped, so no edit_reason field is sent.
                    if (reason.isEmpty()) {
                        reason = null;
                    }
                    int id = editPostActivity.post.postId;
                    // A request is built only when tags or a rating are present. The rating and
                    // old rating are sent only when they differ ignoring case, and tags and reason
                    // are URL-encoded: "cat -dog " with reason "fix" gives
                    // "post[tag_string_diff]=cat%20-dog%20&post[edit_reason]=fix".
                    if (tags != null || rating != null) {
                        actionEditPost = new ApiRequest("/posts/" + id + ".json?", "PATCH");
                        StringBuilder data = new StringBuilder();
                        if (tags != null) {
                            data.append("post[tag_string_diff]=").append(Uri.encode(tags)).append("&");
                        }
                        if (rating != null && !rating.equalsIgnoreCase(oldRating)) {
                            data.append("post[rating]=").append(rating).append("&").append("post[old_rating]=").append(oldRating).append("&");
                        }
                        if (reason != null) {
                            data.append("post[edit_reason]=").append(Uri.encode(reason));
                        }
                        actionEditPost.body = data.toString();
                    } else {
                        actionEditPost = null;
                    }
                    // With nothing to send, the busy state is cleared and a no-changes notice is
                    // shown.
                    if (actionEditPost == null) {
                        editPostActivity.setBusy(false);
                        Log.wtf("EditPostActivity", "uploadEdits: actionEditPost is null");
                        Notice.make(editPostActivity.progressBar, editPostActivity.getString(R.string.edit_post_done_no_changes), 0).show();
                    } else {
                        // The request runs through ApiTask with an ActionContext of type 12 bound
                        // to the editor, plus the edited post.
                        new ApiTask(new ActionContext(editPostActivity, 12), actionEditPost, editPostActivity.prefs, null, editPostActivity.post, null).execute();
                    }
                }
                break;
            case 1:
                editText = (EditText) parent;
                AppPreferences appPreferences = (AppPreferences) json;
                FileNameDialogListener fileNameDialogListener = (FileNameDialogListener) holder;
                // The mask is saved with apply, then read back from settings with "%artist%-%id%"
                // as its default, and passed to the preference only while the fragment is
                // attached.
                appPreferences.getPrefsEditor().putString("storage_file_name_mask", editText.getText().toString()).apply();
                StoragePreferencesFragment storagePreferencesFragment2 = fileNameDialogListener.fragment;
                Preference preference = fileNameDialogListener.preference;
                if (storagePreferencesFragment2.isAdded()) {
                    preference.v(storagePreferencesFragment2.settings.getPrefs().getString("storage_file_name_mask", "%artist%-%id%"));
                }
                break;
            case 2:
                EditText pinInput = (EditText) parent;
                com.applovin.impl.sdk.ad.f_2 onPinChangeListener = (com.applovin.impl.sdk.ad.f_2) json;
                AppPreferences appPreferences1 = (AppPreferences) holder;
                String pin = pinInput.getText().toString();
                // Only exactly four characters are stored, so "0420" becomes the int 420. The
                // listener gets the commit result, so it learns whether the write succeeded, and
                // other lengths report 0 and false.
                if (pin.length() == 4) {
                    int pinNumber = Integer.parseInt(pin);
                    onPinChangeListener.d(pinNumber, appPreferences1.getPrefsEditor().putInt("pin", pinNumber).commit());
                } else {
                    onPinChangeListener.d(0, false);
                }
                break;
            default:
                PostActivity postActivity = (PostActivity) parent;
                String tag = (String) json;
                AppPreferences appPreferences2 = (AppPreferences) holder;
                // which is the index of the chosen list item, and values outside 0 to 8 do
                // nothing.
                if (which == 0) {
                    Intent intent = new Intent(postActivity, MainActivity.class)
                            .putExtra("tags", tag);
                    // When "search_in_new_task", default true, is on, the search opens in a
                    // separate document task and carries the "task" extra.
                    postActivity.startActivity(appPreferences2.getPrefs().getBoolean("search_in_new_task", true) ? intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT).putExtra("task", true) : intent);
                } else if (which == 1) {
                    TagActions.follow(postActivity, tag, null);
                } else if (which == 2) {
                    TagActions.blacklist(postActivity, tag);
                } else if (which == 3) {
                    TagActions.favorite(postActivity, tag);
                } else if (which == 4) {
                    TagActions.share(postActivity, tag);
                } else if (which == 5) {
                    // Indexes 5 and 6 queue the tag on the static pendingTags, plain to add it to
                    // the current search and with a "-" prefix to exclude it.
                    MainActivity.pendingTags.add(tag);
                    Toaster.get(postActivity).show(postActivity.getString(R.string.tag_added_to_current_search, tag), false);
                } else if (which == 6) {
                    MainActivity.pendingTags.add("-" + tag);
                    Toaster.get(postActivity).show(postActivity.getString(R.string.tag_removed_from_current_search, tag), false);
                } else if (which == 7) {
                    postActivity.startActivity(new Intent(postActivity, WikiShowActivity.class).putExtra("w", tag));
                } else if (which == 8) {
                    ClipboardManager clipboardManager = (ClipboardManager) postActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Tag", tag);
                    // The copy is skipped when no clipboard service is returned.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(clip);
                    }
                }
                break;
        }
    }
}
