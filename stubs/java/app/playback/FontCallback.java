// Stand-in for AndroidX FontsContractCompat.FontRequestCallback: told the loaded typeface or why the request failed.
package app.playback;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}
