// Stand-in for AndroidX AccessibilityNodeInfoCompat (no members are used).
package y0;

public class d_2 {
}
