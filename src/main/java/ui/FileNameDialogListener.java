/*
 * Opens a dialog for editing the stored file name mask when a preference is clicked. k fills a
 * single-line text field from "storage_file_name_mask" and hands it to a PostActionClickListener
 * on the save button, together with the shared AppPreferences and a new listener holding the same
 * fragment and preference.
 */
package ui;

import android.content.Context;
import android.widget.EditText;

import androidx.preference.Preference;

import app.callbacks.PostActionClickListener;
import se.fenvefen.tws.store.R;
import app.settings.AppPreferences;

public final class FileNameDialogListener implements l4.l_2 {
    public final StoragePreferencesFragment fragment;
    public final Preference preference;

    public FileNameDialogListener(StoragePreferencesFragment storagePreferencesFragment, Preference preference) {
        this.fragment = storagePreferencesFragment;
        this.preference = preference;
    }

    @Override
    public boolean k(Preference preference) {
        Context context = this.fragment.Q();
        AppPreferences appPreferences = this.fragment.settings;
        FileNameDialogListener fileNameDialogListener = new FileNameDialogListener(this.fragment, this.preference);
        dialogs.AlertDialogBuilder builder = new dialogs.AlertDialogBuilder(context, 0).o(context.getString(R.string.pref_storage_file_name_dialog_title));
        String string = context.getString(R.string.pref_storage_file_name_dialog_message);
        builder.a.g = string;
        EditText editText = new EditText(context);
        // The "%artist%-%id%" default must match the one StoragePreferencesFragment puts in the
        // summary, or the dialog and the summary disagree when nothing is stored yet.
        editText.setText(appPreferences.getPrefs().getString("storage_file_name_mask", "%artist%-%id%"));
        editText.setInputType(1);
        editText.setMaxLines(1);
        builder.setView(editText);
        builder.f(context.getString(R.string.save), new PostActionClickListener(editText, appPreferences, fileNameDialogListener, 1));
        builder.d(context.getString(R.string.cancel), null);
        builder.g();
        // Returning true reports the click as handled; any write of the edited mask happens in the
        // save button's PostActionClickListener, not here.
        return true;
    }
}
