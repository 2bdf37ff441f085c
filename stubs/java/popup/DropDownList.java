// Stand-in for AndroidX DropDownListView: a popup's list that can hide its selection.
package popup;

import android.content.Context;
import android.widget.ListView;

public class DropDownList extends ListView {
    public DropDownList(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        invalidate();
    }
}
