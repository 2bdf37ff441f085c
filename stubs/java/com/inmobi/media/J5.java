// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.Map;

public final class J5 {
    private J5() {
    }

    public static void a(Map map, Context context) {
    }

    public static void a(Integer value, Context context) {
    }

    public static void b(WindowInsets insets, Context context) {
    }
}
