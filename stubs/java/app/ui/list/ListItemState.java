// Stand-in for the about-libraries list item: the library details it shows.
package app.ui.list;

import model.ItemDetails;

public class ListItemState {
    public final ItemDetails details;

    public ListItemState(ItemDetails details) {
        this.details = details;
    }
}
