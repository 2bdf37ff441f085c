// Stand-in for AndroidX RecyclerView: a scrolling ViewGroup that creates and binds a view holder per adapter item (no recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import drag.DragHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, this view recycles nothing: holders is indexed by adapter position, every
 * item gets its own holder outside paging mode, and scrolling moves the view's own scroll offset
 * rather than shifting its children.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public abstract static class ViewHolder extends p1_2 {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> implements k0_2 {
        public final ArrayList<RecyclerView> attached = new ArrayList<>();
        public boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // Never throws here; the library refuses this change with an IllegalStateException
            // while observers are registered.
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        /**
         * Attached views apply each change to their holder lists at once; the library queues the
         * updates and applies them, with item animations, on the next layout pass.
         */
        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.onDataSetChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int position, int count) {
            notifyItemRangeChanged(position, count, null);
        }

        public final void notifyItemRangeChanged(int position, int count, Object payload) {
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.onItemsChanged(position, count, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int position, int count) {
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.onItemsInserted(position, count);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int position, int count) {
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.onItemsRemoved(position, count);
            }
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Told when paging settles on a page (used by ViewPager2). */
    public interface PageListener {
        void onPageSettled(int page);

        void onScrollStateChanged(int state);

        void onPageScrolled(int page, float offset, int offsetPixels);
    }

    public Adapter adapter;
    public w0_2 layout;
    public final ArrayList<ViewHolder> holders = new ArrayList<>();
    public final ArrayList<t0_2> decorations = new ArrayList<>();
    public final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    // Paging mode (ViewPager2): one page per view, only the pages near the current one exist.
    public boolean paging;
    public int currentPage;
    public int offscreenLimit = 1;
    public boolean userInputEnabled = true;
    public PageListener pageListener;
    private int scrollState = SCROLL_STATE_IDLE;
    private int contentLength;
    private int pendingScrollPosition = -1;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final DragHelper drag;
    private final int minFling;
    private final int maxFling;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        drag = new DragHelper(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
        setClipToPadding(true);
    }

    // ---- configuration ----

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.attached.remove(this);
            removeAllHolders();
            adapter.onDetachedFromRecyclerView(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.attached.add(this);
            adapter.onAttachedToRecyclerView(this);
            syncCount();
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(w0_2 manager) {
        if (layout != null) {
            layout.recyclerView = null;
        }
        layout = manager;
        // Takes a manager that is still attached to another view without complaint, where the
        // library throws IllegalArgumentException.
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    public w0_2 getLayoutManager() {
        return layout;
    }

    /**
     * Ignored here; the library uses the flag to skip remeasuring itself when adapter changes
     * cannot change its size.
     */
    public void setHasFixedSize(boolean fixed) {
    }

    public void addItemDecoration(t0_2 decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    private boolean vertical() {
        return layout == null ? !paging : layout.getOrientation() == VERTICAL;
    }

    private int spans() {
        return layout == null ? 1 : Math.max(1, layout.getSpanCount());
    }

    // ---- holders ----

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        if (position < 0 || position >= holders.size()) {
            return null;
        }
        ViewHolder h = holders.get(position);
        return h == null || h.needsBind ? null : h;
    }

    public ViewHolder holderFor(View child) {
        for (ViewHolder h : holders) {
            if (h != null && h.itemView == child) {
                return h;
            }
        }
        return null;
    }

    private void syncCount() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            dropHolder(holders.remove(holders.size() - 1));
        }
        while (holders.size() < count) {
            holders.add(null);
        }
        renumber();
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            if (h != null) {
                h.position = i;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void dropHolder(ViewHolder h) {
        if (h == null) {
            return;
        }
        removeView(h.itemView);
        h.position = NO_POSITION;
        if (adapter != null) {
            adapter.onViewRecycled(h);
        }
    }

    private void removeAllHolders() {
        for (ViewHolder h : holders) {
            dropHolder(h);
        }
        holders.clear();
    }

    void onDataSetChanged() {
        syncCount();
        for (ViewHolder h : holders) {
            if (h != null) {
                h.needsBind = true;
                h.payloads.clear();
            }
        }
        requestLayout();
    }

    void onItemsChanged(int position, int count, Object payload) {
        for (int i = position; i < position + count && i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            if (h != null) {
                if (payload == null) {
                    h.payloads.clear();
                } else if (!h.needsBind || !h.payloads.isEmpty()) {
                    h.payloads.add(payload);
                }
                h.needsBind = true;
            }
        }
        requestLayout();
    }

    void onItemsInserted(int position, int count) {
        position = Math.max(0, Math.min(position, holders.size()));
        for (int i = 0; i < count; i++) {
            holders.add(position, null);
        }
        if (paging && currentPage >= position && holders.size() > count) {
            currentPage += count;
        }
        renumber();
        syncCount();
        requestLayout();
    }

    void onItemsRemoved(int position, int count) {
        for (int i = 0; i < count && position < holders.size(); i++) {
            dropHolder(holders.remove(position));
        }
        if (paging && currentPage >= position + count) {
            currentPage -= count;
        } else if (paging && currentPage >= position) {
            currentPage = Math.min(position, Math.max(0, holders.size() - 1));
        }
        renumber();
        syncCount();
        requestLayout();
    }

    /** Creates and binds the holders that should exist now; in paging mode drops the far pages. */
    @SuppressWarnings("unchecked")
    public void fill() {
        if (adapter == null) {
            return;
        }
        if (holders.size() != adapter.getItemCount()) {
            syncCount();
        }
        int from = 0;
        int to = holders.size() - 1;
        if (paging) {
            currentPage = Math.max(0, Math.min(currentPage, holders.size() - 1));
            from = currentPage - offscreenLimit;
            to = currentPage + offscreenLimit;
            for (int i = 0; i < holders.size(); i++) {
                if ((i < from || i > to) && holders.get(i) != null) {
                    dropHolder(holders.get(i));
                    holders.set(i, null);
                }
            }
        }
        for (int i = Math.max(0, from); i <= to && i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            int type = adapter.getItemViewType(i);
            if (h != null && h.itemViewType != type) {
                dropHolder(h);
                h = null;
            }
            if (h == null) {
                h = (ViewHolder) adapter.onCreateViewHolder(this, type);
                h.itemViewType = type;
                h.owner = this;
                h.needsBind = true;
                holders.set(i, h);
                h.position = i;
                addView(h.itemView, indexFor(i));
            }
            if (h.needsBind) {
                h.position = i;
                h.itemId = adapter.hasStableIds ? adapter.getItemId(i) : -1;
                h.needsBind = false;
                List<Object> payloads = new ArrayList<>(h.payloads);
                h.payloads.clear();
                adapter.onBindViewHolder(h, i, payloads.isEmpty() ? Collections.emptyList() : payloads);
            }
        }
    }

    private int indexFor(int position) {
        int index = 0;
        for (int i = 0; i < position && i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            if (h != null && h.itemView.getParent() == this) {
                index++;
            }
        }
        return Math.min(index, getChildCount());
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fill();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        if (paging) {
            int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
            for (ViewHolder h : holders) {
                if (h != null) {
                    h.itemView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
                }
            }
            setMeasuredDimension(width, height);
            return;
        }
        // Outside paging, every layout manager gets vertical rows of spans columns, so a
        // horizontal LinearLayoutManager still stacks items top to bottom here, unlike the
        // library.
        Rect offsets = new Rect();
        int spans = spans();
        int column = innerWidth / spans;
        int total = 0;
        int rowHeight = 0;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            if (h == null) {
                continue;
            }
            itemOffsets(h.itemView, offsets);
            LayoutParams lp = h.itemView.getLayoutParams();
            int margins = 0;
            int vMargins = 0;
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                margins = mlp.leftMargin + mlp.rightMargin;
                vMargins = mlp.topMargin + mlp.bottomMargin;
            }
            int available = Math.max(0, column - offsets.left - offsets.right - margins);
            int childWidthSpec = lp != null && lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(available, lp != null && lp.width == LayoutParams.WRAP_CONTENT && spans == 1 ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
            int childHeightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            h.itemView.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, h.itemView.getMeasuredHeight() + offsets.top + offsets.bottom + vMargins);
            if (i % spans == spans - 1 || i == holders.size() - 1) {
                total += rowHeight;
                rowHeight = 0;
            }
        }
        contentLength = total;
        int wanted = total + getPaddingTop() + getPaddingBottom();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            height = wanted;
        } else if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(height, wanted);
        }
        setMeasuredDimension(width, height);
    }

    private void itemOffsets(View child, Rect out) {
        out.set(0, 0, 0, 0);
        Rect one = new Rect();
        for (t0_2 d : decorations) {
            d.getItemOffsets(one, child, this);
            out.left += one.left;
            out.top += one.top;
            out.right += one.right;
            out.bottom += one.bottom;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (layout != null) {
            layout.n = width;
            layout.o = height;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (paging) {
            int pageWidth = width;
            for (int i = 0; i < holders.size(); i++) {
                ViewHolder h = holders.get(i);
                if (h != null) {
                    int x = i * pageWidth + left;
                    h.itemView.layout(x, top, x + h.itemView.getMeasuredWidth(), top + h.itemView.getMeasuredHeight());
                }
            }
            contentLength = holders.size() * pageWidth;
            if (scrollState == SCROLL_STATE_IDLE) {
                scrollTo(currentPage * pageWidth, 0);
            }
            return;
        }
        int spans = spans();
        int column = (width - getPaddingLeft() - getPaddingRight()) / spans;
        Rect offsets = new Rect();
        int y = top;
        int rowHeight = 0;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            if (h == null) {
                continue;
            }
            View v = h.itemView;
            itemOffsets(v, offsets);
            int ml = 0;
            int mt = 0;
            int mb = 0;
            if (v.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) v.getLayoutParams();
                ml = mlp.leftMargin;
                mt = mlp.topMargin;
                mb = mlp.bottomMargin;
            }
            int col = i % spans;
            int x = left + col * column + offsets.left + ml;
            v.layout(x, y + offsets.top + mt, x + v.getMeasuredWidth(), y + offsets.top + mt + v.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, v.getMeasuredHeight() + offsets.top + offsets.bottom + mt + mb);
            if (col == spans - 1 || i == holders.size() - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
        if (pendingScrollPosition >= 0) {
            int position = pendingScrollPosition;
            pendingScrollPosition = -1;
            scrollToPosition(position);
        } else {
            scrollTo(0, clampY(getScrollY()));
        }
    }

    private int maxScrollY() {
        return Math.max(0, contentLength + getPaddingTop() + getPaddingBottom() - getHeight());
    }

    private int maxScrollX() {
        return Math.max(0, contentLength - getWidth());
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, maxScrollY()));
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, maxScrollX()));
    }

    /**
     * Plain MarginLayoutParams here, where the library produces its own RecyclerView.LayoutParams
     * through the layout manager.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (t0_2 d : decorations) {
            d.onDraw(canvas, this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (t0_2 d : decorations) {
            d.c(canvas, this);
        }
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        if (paging) {
            setCurrentPage(position, false);
            return;
        }
        if (position < 0 || position >= holders.size()) {
            return;
        }
        ViewHolder h = holders.get(position);
        if (h == null || getHeight() == 0 || h.itemView.isLayoutRequested()) {
            pendingScrollPosition = position;
            requestLayout();
            return;
        }
        scroller.abortAnimation();
        // Always aligns the item's top with the top padding edge, clamped to the scroll range; the
        // library's LinearLayoutManager scrolls only as far as needed to make the item visible.
        scrollTo(0, clampY(h.itemView.getTop() - getPaddingTop()));
    }

    /**
     * Jumps without animation; the library animates through the layout manager's smooth scroller.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    /**
     * Moves the view's own scroll offset; the library's RecyclerView leaves scrollX and scrollY at
     * zero, ignores scrollTo and shifts its children instead.
     */
    @Override
    public void scrollBy(int x, int y) {
        if (vertical()) {
            scrollTo(0, clampY(getScrollY() + y));
        } else {
            scrollTo(clampX(getScrollX() + x), 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called only when the scroll offset changes; the library also calls onScrolled with zero
        // deltas after a layout changes the visible range.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
        // The library reports vertical scrolling to a CoordinatorLayout parent through nested
        // scrolling; this stub instead passes the change straight to the nearest CoordinatorLayout
        // ancestor, and only when scrollY moved.
        if (t != oldt) {
            for (android.view.ViewParent v = getParent(); v != null; v = v.getParent()) {
                if (v instanceof androidx.coordinatorlayout.widget.CoordinatorLayout) {
                    ((androidx.coordinatorlayout.widget.CoordinatorLayout) v).onChildScrolled(t - oldt);
                    break;
                }
            }
        }
        if (paging && pageListener != null && getWidth() > 0) {
            int page = l / getWidth();
            int offsetPixels = l - page * getWidth();
            pageListener.onPageScrolled(page, offsetPixels / (float) getWidth(), offsetPixels);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!vertical()) {
            return false;
        }
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScrollY();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (vertical()) {
            return false;
        }
        return direction < 0 ? getScrollX() > 0 : getScrollX() < maxScrollX();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? contentLength : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
        if (paging && pageListener != null) {
            pageListener.onScrollStateChanged(state);
        }
    }

    /** Paging mode: moves to a page, animated or at once. */
    public void setCurrentPage(int page, boolean smooth) {
        if (holders.isEmpty()) {
            currentPage = Math.max(0, page);
            return;
        }
        page = Math.max(0, Math.min(page, holders.size() - 1));
        currentPage = page;
        scroller.abortAnimation();
        fill();
        requestLayout();
        int target = page * getWidth();
        if (smooth && getWidth() > 0) {
            setScrollState(SCROLL_STATE_SETTLING);
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
            postScrollStep();
        } else {
            scrollTo(target, 0);
            setScrollState(SCROLL_STATE_IDLE);
        }
        if (pageListener != null) {
            pageListener.onPageSettled(page);
        }
    }

    private final Runnable scrollStep = this::computeScroll;

    /** Steps the scroller on the animation clock, as the real one's flinger does, whether or not anything is drawn. */
    private void postScrollStep() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (vertical()) {
                scrollTo(0, clampY(scroller.getCurrY()));
            } else {
                scrollTo(clampX(scroller.getCurrX()), 0);
            }
            postScrollStep();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private boolean canDragAlong(MotionEvent ev) {
        float along = drag.drag(ev, !paging && vertical(), 1);
        if (along == 0 || paging) {
            return along != 0 && userInputEnabled;
        }
        return vertical() ? canScrollVertically(along < 0 ? 1 : -1) : canScrollHorizontally(along < 0 ? 1 : -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag.down(ev);
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = !scroller.isFinished() && !paging;
                if (dragging) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canDragAlong(ev)) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        lastY = ev.getY();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes every touch, even with no layout manager set; the library returns false when
        // there is no layout manager.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag.down(ev);
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canDragAlong(ev)) {
                    startDrag(ev);
                }
                if (dragging) {
                    int dx = (int) (lastX - ev.getX());
                    int dy = (int) (lastY - ev.getY());
                    lastX = ev.getX();
                    lastY = ev.getY();
                    scrollBy(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                endDrag(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag(0, 0);
                return true;
            default:
                return true;
        }
    }

    private void endDrag(float vx, float vy) {
        boolean wasDragging = dragging;
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (!wasDragging) {
            return;
        }
        if (paging) {
            int width = Math.max(1, getWidth());
            int page = Math.round(getScrollX() / (float) width);
            if (Math.abs(vx) > minFling) {
                page = vx < 0 ? (int) Math.ceil(getScrollX() / (float) width) : (int) Math.floor(getScrollX() / (float) width);
            }
            setCurrentPage(page, true);
        } else if (vertical() && Math.abs(vy) > minFling) {
            setScrollState(SCROLL_STATE_SETTLING);
            scroller.fling(0, getScrollY(), 0, (int) -vy, 0, 0, 0, maxScrollY());
            postScrollStep();
        } else if (!vertical() && Math.abs(vx) > minFling) {
            setScrollState(SCROLL_STATE_SETTLING);
            scroller.fling(getScrollX(), 0, (int) -vx, 0, 0, maxScrollX(), 0, 0);
            postScrollStep();
        } else {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }
}
