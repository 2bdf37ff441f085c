// Stand-in for AndroidX DialogFragment as seen by its view observer: whether it shows a dialog, its view and its dialog.
package u1;

import android.app.Dialog;
import android.view.View;

public class k {
    public boolean e0 = true;
    public Dialog i0;
    public View view;

    public View R() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
