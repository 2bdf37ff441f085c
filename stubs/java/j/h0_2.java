// Stand-in for AndroidX AppCompat's toolbar menu callback: a holds the window callback c.
package j;

import android.view.Window;

public class h0_2 {
    public static class Holder {
        public Window.Callback c;
    }

    public final Holder a = new Holder();
}
