// Stand-in for AndroidX AccessibilityNodeProviderCompat (API 26 impl): wraps its compat provider.
package y0;

public class f_2 extends e_2 {
    public f_2(Object compat) {
        super(compat);
    }
}
