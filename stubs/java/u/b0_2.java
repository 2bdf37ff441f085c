// Stand-in for AndroidX biometric's FingerprintDialogFragment: its views, colours, the view model state and the help-reset timer (the prompt never shows here).
package u;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

public class b0_2 {
    public final Handler n0 = new Handler(Looper.getMainLooper());
    public Runnable o0 = () -> { };
    public biometric.BiometricViewModel p0;
    public int q0;
    public int r0;
    public ImageView s0;
    public TextView t0;
    public Context context;

    public Context k() {
        return context;
    }
}
