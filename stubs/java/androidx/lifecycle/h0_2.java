// Stand-in for AndroidX LifecycleOwner under its short name.
package androidx.lifecycle;

public interface h0_2 extends z_2 {
}
