// Stand-in for an InMobi SDK internal.
package com.inmobi.media;

import android.view.View;
import com.inmobi.media.ads.network.inmobiJson.model.Image;

public class wj {
    public static void a(wj target, Image image, View view) {
    }
}
