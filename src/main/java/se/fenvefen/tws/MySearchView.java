/*
 * A search view whose refine hook merges the chosen suggestion into the query being typed. The
 * hook does something only after a listener is set, and that listener must be a MainMenuHandler or
 * the cast throws.
 */
package se.fenvefen.tws;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

import app.callbacks.EmptyMarker;
import app.callbacks.MainMenuHandler;

import java.util.LinkedList;
import java.util.Objects;

public class MySearchView extends SearchView {
    public EmptyMarker refineListener;

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Replaces the word being typed with the refined suggestion
    @Override
    public final void p(CharSequence query) {
        // Without a listener the refine request is ignored.
        EmptyMarker listener = this.refineListener;
        if (listener != null) {
            MainActivity activity = ((MainMenuHandler) listener).activity;
            Objects.toString(query);
            String refined = query.toString().trim();
            String current = activity.searchView.getQuery().toString();
            StringBuilder builder = new StringBuilder();
            // Worked cases with refined "dog": "" gives "dog", "cat " gives "cat dog", "cat do"
            // gives "cat dog", and "do" gives "dog". The last word is replaced unless the query
            // ends in a space.
            if (current.trim().isEmpty()) {
                builder.append(refined);
            } else if (current.endsWith(" ")) {
                builder.append(current.trim());
                builder.append(" ");
                builder.append(refined);
            } else {
                String trimmed = current.trim();
                if (trimmed.contains(" ")) {
                    builder.append(trimmed.substring(0, trimmed.lastIndexOf(" ")));
                    builder.append(" ");
                    builder.append(refined);
                } else {
                    builder.append(refined);
                }
            }
            activity.searchView.r(builder.toString());
        }
    }

    public void setOnQueryRefineListener(EmptyMarker listener) {
        this.refineListener = listener;
    }
}
