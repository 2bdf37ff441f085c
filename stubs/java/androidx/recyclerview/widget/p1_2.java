// Stand-in for AndroidX RecyclerView.ViewHolder (base, short name): an item view and the position it is bound to.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class p1_2 {
    public final View itemView;
    public int position = -1;
    public int itemViewType;
    public long itemId = -1;
    public RecyclerView owner;
    boolean needsBind = true;
    java.util.List<Object> payloads = new java.util.ArrayList<>();

    public p1_2(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /**
     * Returns the stored position as is, unlike RecyclerView, which yields NO_POSITION while
     * updates are pending.
     */
    public final int getBindingAdapterPosition() {
        return position;
    }

    public final int getAdapterPosition() {
        return position;
    }

    public final int getItemViewType() {
        return itemViewType;
    }

    public final long getItemId() {
        return itemId;
    }
}
