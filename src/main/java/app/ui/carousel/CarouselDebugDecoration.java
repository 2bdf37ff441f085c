/*
 * Debug item decoration for a carousel RecyclerView. On each pass of c it reloads the stroke width
 * from a dimension resource, then draws one line per entry in keylines. Each line's endpoints come
 * from the carousel layout manager's q helper. When F0() is true the line runs vertically at x = 0
 * from q.l() to q.f(); otherwise it runs horizontally at y = 0 from q.h() to q.i().
 */
package app.ui.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.fenvefen.tws.store.R;

public final class CarouselDebugDecoration extends t0_2 {
    public final List<BillingCallback> keylines = Collections.unmodifiableList(new ArrayList());
    public final Paint linePaint = new Paint();

    /**
     * Starting paint values; c replaces the stroke width on every draw.
     */
    public CarouselDebugDecoration() {
        this.linePaint.setStrokeWidth(5.0F);
        this.linePaint.setColor(-65281);
    }

    @Override
    public final void c(Canvas canvas, RecyclerView recyclerView) {
        // Read on each draw, so a configuration change in the resources takes effect without
        // rebuilding the decoration.
        float dimension =
            recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        linePaint.setStrokeWidth(dimension);
        for (BillingCallback keyline : keylines) {
            // Blend magenta towards blue with a fixed ratio of zero.
            float ratio = 0.0F;
            float inverseRatio = 1.0F - ratio;
            // Each channel is interpolated separately and then truncated by the int casts. With
            // ratio 0 every channel takes the second colour's full value, so the paint ends up
            // exactly that colour.
            float alpha = Color.alpha(-16776961) * ratio + Color.alpha(-65281) * inverseRatio;
            float red = Color.red(-16776961) * ratio + Color.red(-65281) * inverseRatio;
            float green = Color.green(-16776961) * ratio + Color.green(-65281) * inverseRatio;
            float blue = Color.blue(-16776961) * ratio + Color.blue(-65281) * inverseRatio;
            linePaint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // The RecyclerView's layout manager must be a CarouselLayoutManager; otherwise these
            // casts throw ClassCastException.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).F0()) {
                canvas.drawLine(
                        0,
                    ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.l(),
                    0,
                    ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.f(),
                        this.linePaint);
            } else {
                canvas.drawLine(
                    ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.h(),
                    0,
                    ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.i(),
                    0,
                        this.linePaint);
            }
        }
    }
}
