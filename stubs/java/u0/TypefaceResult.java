// Stand-in for AndroidX FontsContractCompat's typeface result: the typeface or a failure code.
package u0;

import android.graphics.Typeface;

public class TypefaceResult {
    public final Typeface typeface;
    public final int result;

    public TypefaceResult(Typeface typeface, int result) {
        this.typeface = typeface;
        this.result = result;
    }
}
