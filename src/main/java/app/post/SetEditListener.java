/*
 * Saves the create or edit set dialog. It reads the name, space-separated tags and start page,
 * then either builds a new Pool2 or updates the given one, and hands it to the SetStore along with
 * its list position and list id.
 */
package app.post;

import android.content.DialogInterface;
import android.widget.EditText;

import app.zaldetro.model.Pool2;
import app.handlers.SetStore;

import java.util.ArrayList;

/** Save handler for the create/edit set dialog. */
public final class SetEditListener implements DialogInterface.OnClickListener {
    public final EditText nameField;
    public final EditText tagsField;
    public final EditText pageField;
    public final Pool2 set;
    public final SetStore saver;
    public final int setPosition;
    public final int listId;

    public SetEditListener(EditText nameField, EditText tagsField, EditText pageField, Pool2 set,
                    SetStore saver, int setPosition, int listId) {
        this.nameField = nameField;
        this.tagsField = tagsField;
        this.pageField = pageField;
        this.set = set;
        this.saver = saver;
        this.setPosition = setPosition;
        this.listId = listId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = this.nameField.getText().toString();
        ArrayList<String> tags = new ArrayList<>();
        String rawTags = this.tagsField.getText().toString();
        // Splitting on single spaces leaves empty pieces where spaces repeat, and those are
        // dropped, so "wolf  fox" gives ["wolf", "fox"].
        if (!rawTags.trim().isEmpty())
            for (String tag : rawTags.split(" ")) {
                if (!tag.trim().isEmpty()) tags.add(tag);
            }
        String pageText = this.pageField.getText().toString();
        int page;
        // Non-numeric page text throws NumberFormatException from parseInt. An empty page with no
        // tags returns without saving; with tags, the page defaults to 1.
        if (!pageText.trim().isEmpty()) page = Integer.parseInt(pageText);
        else {
            if (tags.isEmpty())
                return;
            page = 1;
        }

        Pool2 set = this.set;
        SetStore saver = this.saver;
        int setPosition = this.setPosition;
        int listId = this.listId;
        if (set == null) {
            set = new Pool2(page, name, tags);
            // A new set is passed with position -1, and its page is the parsed value as given.
            saver.onItemAdded(set, -1, listId);
        } else {
            Pool2 s = set;
            s.name = (name == null ? "" : name.trim());
            // For an existing set the name is trimmed and the page clamped to 1..750, so 0 becomes
            // 1 and 900 becomes 750.
            s.page = (page > 0 ? Math.min(page, 750) : 1);
            s.tags = tags;
            saver.onItemAdded(s, setPosition, listId);
        }
    }
}
