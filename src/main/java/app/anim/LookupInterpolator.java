/*
 * Interpolates an animation fraction through a table of evenly spaced samples, returning exactly 0
 * or 1 for inputs outside the open range.
 */
package app.anim;

import android.view.animation.Interpolator;

import com.google.android.gms.internal.ads.h_2;

public abstract class LookupInterpolator implements Interpolator {

   public final float[] values;
   public final float step;

   public LookupInterpolator(float[] values) {
      this.values = values;
      step = 1f / (float) (values.length - 1);
   }

   @Override
   public final float getInterpolation(float f) {
      if (f >= 1f) {
         return 1f;
      } else if (f <= 0f) {
         return 0f;
      }

      // Example with 5 values and f = 0.6: idx = min(2, 3) = 2, floor = 0.5, local position 0.4;
      // the min keeps idx + 1 in bounds.
      int idx = Math.min((int) ((values.length - 1) * f), values.length - 2);
      float floor = step * idx;

      return h_2.b(values[idx + 1], values[idx], (f - floor) / step, values[idx]);
   }

}
