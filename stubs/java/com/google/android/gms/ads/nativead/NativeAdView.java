// Stand-in for Google Mobile Ads' NativeAdView (never shown: no ad fills).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public Delegate b;

    public NativeAdView(Context context) {
        super(context);
    }

    public interface Delegate {
        void zzdI(Object media) throws RemoteException;
    }
}
