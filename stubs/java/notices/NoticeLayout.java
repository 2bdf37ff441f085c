// Stand-in for Material Snackbar.SnackbarLayout: the bar's frame, holding a SnackbarContentLayout.
package notices;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public class NoticeLayout extends FrameLayout {
    public final SnackbarContentLayout content;

    public NoticeLayout(Context context) {
        super(context);
        // Colour and elevation are fixed here, whereas the Material bar takes its background and
        // elevation from the theme.
        setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        setElevation(6 * context.getResources().getDisplayMetrics().density);
        content = new SnackbarContentLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
