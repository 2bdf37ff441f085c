// Stand-in for AndroidX RecyclerView.Adapter under its short name (every RecyclerView.Adapter is one).
package androidx.recyclerview.widget;

public interface k0_2 {
}
