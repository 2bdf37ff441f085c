// Stand-in for AppLovin's full-screen ad activity (never started: no ad fills).
package com.applovin.adview;

import android.app.Activity;
import com.applovin.impl.n2_2;

public class AppLovinFullscreenActivity extends Activity {
    public static void a(AppLovinFullscreenActivity activity, n2_2 presenter) {
    }

    public static void b(AppLovinFullscreenActivity activity) {
        activity.finish();
    }

    public static void c(AppLovinFullscreenActivity activity, Long delay) {
    }
}
