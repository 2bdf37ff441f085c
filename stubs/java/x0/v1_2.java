// Stand-in for AndroidX WindowInsetsControllerCompat: hides and shows system bars through its impl a.
package x0;

import android.view.WindowInsetsController;

public final class v1_2 {
    public final android.support.v4.media.session.a_2 a;

    public v1_2(WindowInsetsController controller) {
        this.a = new android.support.v4.media.session.a_2(controller);
    }
}
