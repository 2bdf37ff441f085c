// Stand-in for AndroidX BiometricViewModel: the prompt's executor, callback and state.
package biometric;

import java.util.concurrent.Executor;

import prompt.PromptInfo;

public class BiometricViewModel {
    public Executor executor;
    public com.bumptech.glide.e_2 callback;
    public PromptInfo promptInfo;
    public Object cryptoObject;
    public CharSequence negativeTextOverride;
    public boolean awaitingResult;
    public boolean delayingPrompt;
    /** Fingerprint dialog state. */
    public int w;
}
