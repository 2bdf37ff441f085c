package search;

import androidx.appcompat.widget.SearchView;

/**
 * Query listener of the main search box. Searches start from the go button and the keyboard
 * action, so a submit is consumed here and text changes need nothing.
 */
public final class ListOptions implements SearchView.OnQueryTextListener {
    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
