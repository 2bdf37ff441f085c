// Stand-in for AndroidX SwipeRefreshLayout.OnRefreshListener (short name b = onRefresh).
package swipe;

public interface SwipeRefreshCallback {
    void b();
}
