// Stand-in for AndroidX ListPopupWindow: a framework list popup with its drop-down list.
package popup;

import android.content.Context;
import android.widget.ListPopupWindow;

public class ListPopup extends ListPopupWindow {
    public DropDownList dropDownList;

    public ListPopup(Context context) {
        super(context);
    }
}
