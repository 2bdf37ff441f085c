/*
 * Handles any editor action of the main search box, whatever its action id: it hides the soft
 * keyboard, takes focus off the search view and starts a search.
 */
package app.callbacks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import se.fenvefen.tws.MainActivity;

/**
 * The keyboard's search action on the main search box runs the search.
 */
public final class SearchSubmitListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public SearchSubmitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        final InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        this.activity.searchView.clearFocus();
        this.activity.search(true);
        // Returning true marks the action as handled, so the editor's default behaviour for it
        // doesn't run.
        return true;
    }
}
