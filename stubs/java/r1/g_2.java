// Stand-in for AndroidX EmojiTextViewHelper: the helper attached to a TextView.
package r1;

import android.widget.TextView;

public class g_2 {
    public final TextView textView;

    public g_2(TextView textView) {
        this.textView = textView;
    }
}
