// Stand-in for Glide's LazyBitmapDrawableResource: wraps a bitmap resource as a drawable.
package m7;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class d_2 implements f7.b0_2 {
    public final Resources resources;
    public final f7.b0_2 bitmapResource;

    public d_2(Resources resources, f7.b0_2 bitmapResource) {
        // Accepts null arguments, unlike Glide, which rejects them.
        this.resources = resources;
        this.bitmapResource = bitmapResource;
    }

    @Override
    public BitmapDrawable get() {
        return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }
}
