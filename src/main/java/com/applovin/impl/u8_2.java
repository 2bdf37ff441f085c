package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 2: the spacer under the status bar swallows touches, so nothing beneath it is tapped by
 * accident. Other kinds let touches through.
 */
public final class u8_2 implements View.OnTouchListener {
    public final int kind;

    public u8_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.kind == 2;
    }
}
