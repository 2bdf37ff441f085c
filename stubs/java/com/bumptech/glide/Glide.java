// Stand-in for Glide under its public name; the loader is com.bumptech.glide.c_2.
package com.bumptech.glide;

import android.content.Context;

public class Glide extends c_2 {
    Glide(Context context) {
        super(context);
    }
}
