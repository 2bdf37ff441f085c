// Stand-in for AndroidX SearchView: a query text box with a submit button, reporting text changes and submits to its listener.
package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        /** onQueryTextSubmit. */
        default boolean e(String query) {
            return onQueryTextSubmit(query);
        }

        /** onQueryTextChange. */
        default boolean f(String newText) {
            return onQueryTextChange(newText);
        }
    }

    /** The query text box. */
    public final EditText p;
    /** Search (open) button. */
    public final ImageView u;
    /** Close button. */
    public final ImageView w;
    public final ImageView goButton;
    public OnQueryTextListener K;
    public Object suggestionListener;
    public SearchableInfo searchable;
    /** Submit button enabled. */
    public boolean W;
    /** Iconified. */
    public boolean P;
    public boolean queryRefinement;
    /** Last query text seen. */
    public CharSequence a0;
    /** User query. */
    public CharSequence b0;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int icon = (int) (40 * density);
        u = new ImageView(context);
        u.setImageResource(android.R.drawable.ic_menu_search);
        u.setVisibility(GONE);
        addView(u, new LayoutParams(icon, icon));
        p = new EditText(context);
        p.setId(se.fenvefen.tws.store.R.id.search_src_text);
        p.setSingleLine(true);
        p.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        w = new ImageView(context);
        w.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        w.setVisibility(GONE);
        w.setOnClickListener(v -> setQuery("", false));
        addView(w, new LayoutParams(icon, icon));
        goButton = new ImageView(context);
        goButton.setId(se.fenvefen.tws.store.R.id.search_go_btn);
        goButton.setImageResource(android.R.drawable.ic_menu_send);
        goButton.setVisibility(GONE);
        goButton.setOnClickListener(v -> submit());
        addView(goButton, new LayoutParams(icon, icon));
        p.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                b0 = s;
                w(!TextUtils.isEmpty(s));
                s();
                v();
                if (K != null && !TextUtils.equals(s, a0)) {
                    K.f(s.toString());
                }
                a0 = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        p.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
    }

    private void submit() {
        CharSequence query = p.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0 && K != null) {
            K.e(query.toString());
        }
    }

    /** Shows the close button when there is text. */
    public void w(boolean hasText) {
        w.setVisibility(hasText ? VISIBLE : GONE);
    }

    /** Updates the submit area. */
    public void s() {
        goButton.setVisibility(W ? VISIBLE : GONE);
    }

    /** Updates the voice button (there is none). */
    public void v() {
    }

    /** Rewrites the query from suggestion position (no suggestions are shown here). */
    public void o(int position) {
    }

    /** onQueryRefine: puts the suggestion text in the box. */
    public void p(CharSequence text) {
        setQuery(text, false);
    }

    /** setQuery without submitting. */
    public void r(String text) {
        setQuery(text, false);
    }

    public void setQuery(CharSequence query, boolean submit) {
        p.setText(query);
        if (query != null) {
            p.setSelection(p.length());
        }
        if (submit) {
            submit();
        }
    }

    public void setQueryText(CharSequence query) {
        setQuery(query, false);
    }

    public CharSequence getQuery() {
        return p.getText();
    }

    public void setQueryHint(CharSequence hint) {
        p.setHint(hint);
    }

    public void setSearchableInfo(SearchableInfo info) {
        searchable = info;
        if (info != null && info.getHintId() != 0) {
            p.setHint(getContext().getText(info.getHintId()));
        }
    }

    public void setSubmitButtonEnabled(boolean enabled) {
        W = enabled;
        s();
    }

    public void setQueryRefinementEnabled(boolean enabled) {
        queryRefinement = enabled;
    }

    public void setIconified(boolean iconified) {
        P = iconified;
    }

    public void setImeOptions(int imeOptions) {
        p.setImeOptions(imeOptions);
    }

    public int getImeOptions() {
        return p.getImeOptions();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        K = listener;
    }

    public void setOnSuggestionListener(Object listener) {
        suggestionListener = listener;
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        p.clearFocus();
    }
}
