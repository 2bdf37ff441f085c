// Stand-in for a scroll-progress listener (progress and edge-limit events).
package app.scroll;

public interface ScrollListener {
    void onScrollProgress(int startIndex, int endIndex, int visibleCount, int totalCount);

    void onScrollLimit(int direction, int scrollX, int totalWidth, boolean clampedY);
}
