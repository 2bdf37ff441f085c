/*
 * Holds a TextView together with a label string and the start and end offsets of a span within
 * that view's text.
 */
package app.browse;

import android.widget.TextView;

public final class LabelSpan {
    public final TextView view;
    public final String label;
    public final int spanStart;
    public final int spanEnd;

    public LabelSpan(TextView textView, String str, int i, int i2) {
        this.view = textView;
        this.label = str;
        this.spanStart = i;
        this.spanEnd = i2;
    }
}
