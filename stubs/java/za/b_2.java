// Stand-in for AppCompat's text-view helper as a font callback target: applies a loaded typeface to its text view.
package za;

import android.graphics.Typeface;
import android.widget.TextView;

public class b_2 {
    public final TextView textView;
    public Typeface typeface;

    public b_2(TextView textView) {
        this.textView = textView;
    }

    public boolean z(Typeface loaded) {
        if (loaded == null || loaded == typeface) {
            return false;
        }
        typeface = loaded;
        return true;
    }

    public void l(boolean requestLayout) {
        if (textView != null) {
            textView.setTypeface(typeface);
            if (requestLayout) {
                textView.requestLayout();
            }
        }
    }
}
