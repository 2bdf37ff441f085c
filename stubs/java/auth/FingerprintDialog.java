// Stand-in for the biometric prompt's fingerprint dialog (never shown: biometrics report they can't authenticate).
package auth;

import android.content.Context;

public class FingerprintDialog {
    public final Model model = new Model();
    public Context context;

    public Context getContext() {
        return this.context;
    }

    public static class Model {
        public void setPhase(int phase) {
        }

        public void setHelpText(CharSequence text) {
        }
    }
}
