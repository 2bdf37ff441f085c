// Stand-in for Material TextInputLayout: a vertical layout around an input, with its end icon (c.g).
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public static class EndLayout {
        public final ImageButton g;

        EndLayout(Context context) {
            g = new ImageButton(context);
        }
    }

    public final EndLayout c;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        c = new EndLayout(context);
    }
}
