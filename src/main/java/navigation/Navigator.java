/*
 * Static helpers that show AlertDialogs or fire intents; none of them keeps state. The plain
 * message methods all funnel into showDialog, and one confirm variant into the four-argument
 * showConfirm, so changing those changes their aliases too. The folder flow needs two calls.
 * openFolderPicker starts the system tree picker, and the calling activity must pass the result
 * for REQUEST_STORAGE_FOLDER to handleResult, which persists access and stores the URI. Confirmed
 * work in the other dialogs goes to listener objects or a PurchaseCallback.
 */
package navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks.DialogClickListener;
import app.handlers.SetStore;
import app.post.SetEditListener;
import app.post.StorageChoiceListener;
import app.settings.AppPreferences;
import app.viewholder.PostViewHolder;
import app.zaldetro.model.Pool2;
import dialogs.PurchaseCallback;
import se.fenvefen.tws.store.R;
import ui.Toaster;

/**
 * The app's small dialogs and hand-offs to other apps: message and confirm dialogs, the storage
 * folder picker (request 254), saved searches, copying and sharing tags.
 */
public final class Navigator {
    /**
     * The calling activity must match this code in onActivityResult before passing the intent to
     * handleResult.
     */
    public static final int REQUEST_STORAGE_FOLDER = 254;

    private Navigator() {
    }

    /**
     * The OK button has a null listener, so pressing it only dismisses the dialog.
     */
    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * These aliases differ only in name; each shows the same single-button dialog through
     * showDialog.
     */
    public static void showMessage(Context context, String title, String message) {
        showDialog(context, title, message);
    }

    public static void showMessageDialog(Context context, String title, String message) {
        showDialog(context, title, message);
    }

    public static void showErrorDialog(Context context, String title, String message) {
        showDialog(context, title, message);
    }

    public static void showInfoDialog(Context context, String title, String message) {
        showDialog(context, title, message);
    }

    public static void showPermissionRationale(Context context, String title, String message) {
        showDialog(context, title, message);
    }

    /**
     * Cancel has no listener, so only OK runs onConfirm. Dismissing with back or an outside tap
     * also skips it.
     */
    public static void showConfirm(Context context, String title, String message, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener onConfirm) {
        showConfirm(context, title, message, onConfirm);
    }

    /**
     * Asks before a comment is reported; the callback does the report.
     */
    public static void showConfirm(Context context, boolean cancelable, PurchaseCallback callback) {
        // With cancelable false, back and outside taps cannot close the dialog, so the user must
        // choose a button. OK calls b() directly, not confirm() or proceed().
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.comment_report_title))
                .setMessage(context.getString(R.string.comment_report_message))
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.b())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showSnackbar(View view, String text, int duration) {
        notices.Notice.make(view, text, duration).show();
    }

    /**
     * First download: asks whether files go to a folder of the user's choice; either answer
     * clears first_time_saving and goes on with the download.
     */
    public static void showFirstTimeSaving(Activity activity, AppPreferences settings, PurchaseCallback callback) {
        // Not cancelable, so one of the two buttons always runs. StorageChoiceListener kind 0 is
        // attached to the custom-folder button and kind 1 to the default one.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.first_time_saving_title))
                .setMessage(activity.getString(R.string.first_time_saving_message))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.first_time_saving_custom), new StorageChoiceListener(settings, callback, 0))
                .setNegativeButton(activity.getString(R.string.first_time_saving_default), new StorageChoiceListener(settings, callback, 1))
                .show();
    }

    public static void showFirstSaveNotice(Activity activity, AppPreferences settings, PurchaseCallback callback) {
        showFirstTimeSaving(activity, settings, callback);
    }

    public static void openFolderPicker(Activity activity) {
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Read, write and persistable grants are requested so that handleResult can call
        // takePersistableUriPermission on the returned URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The picker's result arrives in the activity's onActivityResult under
        // REQUEST_STORAGE_FOLDER.
        activity.startActivityForResult(intent, REQUEST_STORAGE_FOLDER);
    }

    public static void openStorageSettings(Activity activity) {
        openFolderPicker(activity);
    }

    /**
     * Result of the folder picker: the chosen folder is kept (with a lasting permission) as
     * storage_custom_folder.
     */
    public static void handleResult(Intent data, Activity activity, AppPreferences settings) {
        // A cancelled picker gives null data or no URI; nothing is stored then.
        if (data == null || data.getData() == null) return;
        final Uri uri = data.getData();
        try {
            activity.getContentResolver().takePersistableUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            com.bumptech.glide.f_2.v(e);
        }
        settings.setCustomStorageFolder(uri);
        Toaster.get(activity).show(activity.getString(R.string.storage_folder_saved), false);
    }

    public static void handleStorageResult(Intent data, Activity activity, AppPreferences settings) {
        handleResult(data, activity, settings);
    }

    /**
     * Long press on a post's media: a list of the post's actions, each pressing that button.
     */
    public static void handleLongPress(Context context, PostViewHolder holder) {
        // DialogClickListener receives the index of the tapped entry in the post_media_long_click
        // array.
        new AlertDialog.Builder(context)
                .setItems(R.array.post_media_long_click, new DialogClickListener(holder, 10))
                .show();
    }

    public static void openUrl(Context context, String url) {
        // Needs an installed app that can view the URL; otherwise startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void saveSearch(Context context, String tags, String name) {
        // Tags are trimmed and then split on single spaces. " cat  dog " gives ["cat", "", "dog"],
        // because the double space leaves an empty entry.
        final ArrayList tagList = new ArrayList(Arrays.asList(tags.trim().split(" ")));
        final boolean added = new AppPreferences(context).addSavedPost(new Pool2(1, name, tagList));
        // The boolean from addSavedPost picks the message: true shows the added text, false the
        // already-exists text.
        Toaster.get(context).show(context.getString(added ? R.string.saved_item_added : R.string.saved_item_already_exists), false);
    }

    /**
     * The dialog for a saved search's name, tags and page: an edit of item, or a new entry when
     * item is null; the saver stores the result.
     */
    public static void editSavedSearch(Context context, SetStore saver, Pool2 item, int listId, int position) {
        final EditText name = new EditText(context);
        name.setHint(context.getString(R.string.saved_item_edit_name));
        final EditText tags = new EditText(context);
        tags.setHint(context.getString(R.string.saved_item_edit_tags));
        final EditText page = new EditText(context);
        page.setHint(context.getString(R.string.saved_item_edit_page));
        // TYPE_CLASS_NUMBER brings up a numeric keyboard for the page field.
        page.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Fields are filled in only when editing; a new entry starts with just the hints.
        if (item != null) {
            name.setText(item.name);
            tags.setText(item.getTagString());
            page.setText(String.valueOf(item.page));
        }
        // The three fields are stacked in one vertical layout because setView takes a single view.
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(tags);
        layout.addView(page);
        // SetEditListener holds the EditTexts themselves, so their text is read only when OK is
        // pressed.
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.saved_item_edit_title))
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new SetEditListener(name, tags, page, item, saver, position, listId))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void copyTags(Context context, String tags) {
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "tags" is only the clip's label; the clip text is the tags string as given.
        clipboard.setPrimaryClip(ClipData.newPlainText("tags", tags));
        Toaster.get(context).show(context.getString(R.string.copied_to_clipboard), false);
    }

    public static void shareTags(Context context, String tags) {
        final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, tags);
        // With a null title the system chooser uses its default title, and it is shown even when a
        // default app for text/plain is set.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
