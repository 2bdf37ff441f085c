// Stand-in for AndroidX BiometricPrompt: the fragment manager that shows its fragment.
package biometric;

import fragments.Host;

public class BiometricPrompt {
    public Host fragmentManager;
}
