// Stand-in for AndroidX BiometricPrompt.PromptInfo: what the prompt shows.
package prompt;

public class PromptInfo {
    public CharSequence title;
    public CharSequence negativeButtonText;
}
