// Stand-in for Glide's view target, used to clear a view's request.
package com.bumptech.glide;

import android.view.View;

public class o_2 {
    public final View view;

    public o_2(View view) {
        this.view = view;
    }
}
