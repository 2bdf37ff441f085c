/*
 * TextWatcher whose mode decides what the target is and how it reacts to edits. Mode 0 saves a
 * DonateActivity's text as the display_name preference after every change. Mode 1 marks an
 * EditPostActivity as changed. Any other mode updates a SearchView's internal state in
 * onTextChanged. The target is cast according to mode, so the mode passed in must match the
 * target's class, or the cast fails at run time.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.settings.AppPreferences;
import se.fenvefen.tws.DonateActivity;
import se.fenvefen.tws.EditPostActivity;

public final class MultiTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback target;

    public MultiTextWatcher(final KeyEvent.Callback editText, final int mode) {
        this.mode = mode;
        this.target = editText;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        switch(mode) {
        case 0: {
            final AppPreferences prefs = ((DonateActivity)target).prefs;
            final String str = s.toString();
            // apply() writes in the background, so saving on every keystroke does not block the UI
            // thread.
            prefs.getPrefsEditor().putString("display_name", str).apply();
            return;
        }
        case 1: {
            ((EditPostActivity)target).changed = true;
            return;
        }
        default:
            return;
        }
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        switch(mode) {
        case 0:
        case 1:
            return;
        default: {
            final SearchView searchView = (SearchView)target;
            searchView.b0 = searchView.p.getText();
            final boolean isEmpty = TextUtils.isEmpty(searchView.b0);
            searchView.w(!isEmpty);
            int visibility = View.GONE;
            // w is made VISIBLE and u GONE only when W is set, P is clear and the text is empty;
            // otherwise w is set to GONE and u is left as it is.
            if(searchView.W && !searchView.P && isEmpty) {
                searchView.u.setVisibility(View.GONE);
                visibility = View.VISIBLE;
            }
            searchView.w.setVisibility(visibility);
            searchView.s();
            searchView.v();
            // K is called only when the new text differs from a0. a0 is updated afterwards, so the
            // next change is compared against this one.
            if(searchView.K != null && !TextUtils.equals(s, searchView.a0)) {
                searchView.K.f(s.toString());
            }
            searchView.a0 = s.toString();
            return;
        }
        }
    }
}
