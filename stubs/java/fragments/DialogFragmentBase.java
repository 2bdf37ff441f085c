// Stand-in for AndroidX DialogFragment: a fragment showing a dialog, with its dismiss listener.
package fragments;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogFragmentBase extends HostFragment {
    public Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
}
