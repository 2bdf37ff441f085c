// Stand-in for Google Mobile Ads' adapter status: ads are not initialised here.
package c9;

import com.google.android.gms.ads.initialization.AdapterStatus;

public final class q_2 implements AdapterStatus {
}
