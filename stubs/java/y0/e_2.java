// Stand-in for AndroidX AccessibilityNodeProviderCompat (pre-26 impl): wraps its compat provider.
package y0;

public class e_2 {
    public e_2(Object compat) {
    }
}
