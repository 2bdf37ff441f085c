// Stand-in for AndroidX ResourcesCompat.FontCallback as a typeface listener: told the loaded typeface.
package s5;

import android.graphics.Typeface;

public interface b_2 {
    void b(Typeface typeface);
}
