/*
 * Collects the tags, title and description typed into the set search dialog and restarts the
 * browse-sets search with them.
 */
package app.post;

import android.content.DialogInterface;
import android.widget.EditText;

import se.fenvefen.tws.BrowseSetsActivity;

/** Passes the search dialog inputs to the browse-sets screen. */
public final class SearchDialogListener implements DialogInterface.OnClickListener {
    public final EditText tagsField;
    public final EditText titleField;
    public final EditText descField;
    public final BrowseSetsActivity browseActivity;

    public SearchDialogListener(EditText tagsField, EditText titleField, EditText descField,
                         BrowseSetsActivity browseActivity) {
        this.tagsField = tagsField;
        this.titleField = titleField;
        this.descField = descField;
        this.browseActivity = browseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String tags = this.tagsField.getText().toString();
        // Only the title has its spaces replaced by underscores, so "my cool set" becomes
        // "my_cool_set"; tags and description pass through as typed.
        String title = this.titleField.getText().toString().replace(" ", "_");
        String desc = this.descField.getText().toString();
        this.browseActivity.resetSearch(tags, title, desc);
    }
}
