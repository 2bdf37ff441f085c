// Stand-in for AndroidX SearchView: a query text box with a submit button, reporting text changes and submits to its listener, with suggestion rows from the searchable's provider.
package androidx.appcompat.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

    public interface OnSuggestionListener {
        boolean onSuggestionClick(int position);
    }

    /** The query text box. */
    public final EditText p;
    /** Search (open) button. */
    public final ImageView u;
    /** Close button. */
    public final ImageView w;
    public final ImageView goButton;
    public OnQueryTextListener K;
    public OnSuggestionListener suggestionListener;
    /** The suggestion rows, shown over the screen under the box while text is typed. */
    public final ListView suggestions;
    public final CursorAdapter suggestionsAdapter;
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
        // Only clears the text; AndroidX's close button also refocuses the box, or collapses the
        // view when the box is already empty and iconified by default.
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
                showSuggestions(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        suggestionsAdapter = new CursorAdapter(context, null, 0) {
            @Override
            public View newView(Context c, Cursor cursor, ViewGroup parent) {
                LinearLayout row = new LinearLayout(c);
                TextView text = new TextView(c);
                text.setId(android.R.id.text1);
                text.setTextSize(16);
                text.setPadding(icon / 4, icon / 4, icon / 4, icon / 4);
                row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                ImageView refine = new ImageView(c);
                refine.setId(se.fenvefen.tws.store.R.id.edit_query);
                refine.setImageResource(se.fenvefen.tws.store.R.drawable.ic_arrow_up);
                row.addView(refine, new LayoutParams(icon, icon));
                return row;
            }

            @Override
            public void bindView(View row, Context c, Cursor cursor) {
                int position = cursor.getPosition();
                // getColumnIndexOrThrow throws when the provider omits a column, whereas
                // AndroidX's suggestions adapter reads a missing column as null.
                String query = cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY));
                TextView text = row.findViewById(android.R.id.text1);
                text.setText(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
                text.setOnClickListener(v -> {
                    // The listener's return value is ignored and the rows are hidden; AndroidX
                    // launches the suggestion's intent when the listener returns false.
                    if (suggestionListener != null) suggestionListener.onSuggestionClick(position);
                    showSuggestions(null);
                });
                View refine = row.findViewById(se.fenvefen.tws.store.R.id.edit_query);
                // Shown on every row when refinement is enabled; AndroidX then shows it only on
                // rows whose flags column asks for refinement.
                refine.setVisibility(queryRefinement ? VISIBLE : GONE);
                refine.setOnClickListener(v -> p(query));
            }
        };
        suggestions = new ListView(context);
        suggestions.setAdapter(suggestionsAdapter);
        suggestions.setBackgroundColor(0xFFFFFFFF);
        suggestions.setElevation(8 * density);
        p.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
    }

    /** Queries the provider's suggest URI for the typed text and shows its rows under the box; no rows without focus or text. */
    void showSuggestions(CharSequence text) {
        // The provider is queried on the calling thread for every text change, whereas AndroidX
        // filters suggestions on a background thread.
        Cursor rows = searchable == null || !p.hasFocus() || TextUtils.isEmpty(text) ? null
                : ((SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE)).getSuggestions(searchable, text.toString());
        suggestionsAdapter.changeCursor(rows);
        if (rows == null || rows.getCount() == 0) {
            suggestions.setVisibility(GONE);
            return;
        }
        ViewGroup screen = getRootView().findViewById(android.R.id.content);
        int[] at = new int[2], origin = new int[2];
        getLocationInWindow(at);
        screen.getLocationInWindow(origin);
        FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(getWidth(), LayoutParams.WRAP_CONTENT);
        place.leftMargin = at[0] - origin[0];
        place.topMargin = at[1] - origin[1] + getHeight();
        if (suggestions.getParent() == null) screen.addView(suggestions, place);
        else suggestions.setLayoutParams(place);
        suggestions.setVisibility(VISIBLE);
    }

    private void submit() {
        CharSequence query = p.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0 && K != null) {
            // The listener's return value is ignored; AndroidX launches a search for the
            // searchable and hides the keyboard when no listener handles the query.
            K.e(query.toString());
        }
    }

    /** Shows the close button when there is text. */
    public void w(boolean hasText) {
        w.setVisibility(hasText ? VISIBLE : GONE);
    }

    /** Updates the submit area. */
    public void s() {
        // Visible whenever enabled; AndroidX also requires the query box to have focus.
        goButton.setVisibility(W ? VISIBLE : GONE);
    }

    /** Updates the voice button (there is none). */
    public void v() {
    }

    /** Rewrites the query from suggestion position (unused: a tapped row goes to the suggestion listener). */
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
        // Only records the flag; AndroidX SearchView also collapses the view to the search icon or
        // expands the query box.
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

    public void setOnSuggestionListener(OnSuggestionListener listener) {
        suggestionListener = listener;
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        p.clearFocus();
        showSuggestions(null);
    }
}
