// Stand-in for Material Snackbar: a short message (and optional action) at the bottom of the screen.
package notices;

import android.view.View;
import android.view.ViewGroup;

public class Notice extends BaseNotice {
    protected Notice(ViewGroup parent, int duration) {
        super(parent, duration);
    }

    public static Notice make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Notice notice = new Notice(parent, duration);
        notice.setText(text);
        return notice;
    }

    /** make. */
    public static Notice i(View view, CharSequence text, int duration) {
        return make(view, text, duration);
    }

    public Notice setText(CharSequence text) {
        view.content.getMessageView().setText(text);
        return this;
    }

    public Notice setAction(CharSequence text, View.OnClickListener listener) {
        android.widget.Button action = view.content.getActionView();
        if (text == null || text.length() == 0 || listener == null) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setText(text);
            action.setOnClickListener(v -> {
                listener.onClick(v);
                dismiss();
            });
        }
        return this;
    }

    /** setAction. */
    public Notice j(CharSequence text, View.OnClickListener listener) {
        return setAction(text, listener);
    }
}
