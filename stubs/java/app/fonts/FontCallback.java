// Stand-in for AndroidX ResourcesCompat.FontCallback: told when a requested typeface is ready.
package app.fonts;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypefaceReady(Typeface typeface);
}
