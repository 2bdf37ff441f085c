// Stand-in for Material TabLayout.Tab: one tab's text, position and layout.
package app.tabs;

import com.google.android.material.tabs.TabLayout;

public class TabHandle {
    public TabLayout parent;
    public CharSequence text;
    public int position = -1;
    public android.widget.TextView view;

    public TabHandle setText(CharSequence text) {
        this.text = text;
        // Unlike Material's Tab, no content description is set from the text.
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public CharSequence getText() {
        return text;
    }

    public int getPosition() {
        return position;
    }

    public void select() {
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        parent.g(this, true);
    }
}
