// Stand-in for the animated-PNG drawable: shows the file's default image, decoded with BitmapFactory.
package d8;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class a_2 extends BitmapDrawable {
    @SuppressWarnings("deprecation")
    public a_2(h9.a_2 loader) {
        super(BitmapFactory.decodeFile(loader.path));
    }
}
