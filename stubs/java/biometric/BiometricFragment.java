// Stand-in for AndroidX BiometricFragment: a headless fragment whose prompt reports that it cannot authenticate, so the PIN is used.
package biometric;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import fragments.HostFragment;
import host.HostActivity;
import viewmodel.ViewModelProvider;

public class BiometricFragment extends HostFragment {
    /** BiometricPrompt.ERROR_HW_UNAVAILABLE. */
    public static final int ERROR_HW_UNAVAILABLE = 1;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public BiometricViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        HostActivity activity = getActivity();
        viewModel = (BiometricViewModel) new ViewModelProvider(activity.getViewModelStore(), ViewModelProvider.NEW_INSTANCE, null)
                .get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + BiometricViewModel.class.getCanonicalName(), BiometricViewModel.class);
    }

    public boolean isManagingDeviceCredential() {
        return false;
    }

    public void launchDeviceCredential() {
        report();
    }

    /**
     * Unlike AndroidX, which shows the system prompt, this stub only reports a
     * hardware-unavailable error to the prompt callback.
     */
    public void showPrompt() {
        report();
    }

    private void report() {
        BiometricViewModel model = viewModel;
        if (model == null || model.callback == null) {
            return;
        }
        Runnable error = () -> model.callback.n(ERROR_HW_UNAVAILABLE, "Biometric hardware unavailable");
        if (model.executor != null) {
            model.executor.execute(error);
        } else {
            handler.post(error);
        }
    }
}
