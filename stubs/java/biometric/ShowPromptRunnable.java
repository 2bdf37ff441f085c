// Stand-in for AndroidX BiometricFragment's delayed show-prompt task.
package biometric;

public final class ShowPromptRunnable implements Runnable {
    public final BiometricFragment fragment;

    public ShowPromptRunnable(BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showPrompt();
    }
}
