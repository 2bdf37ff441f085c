// Stand-in for AndroidX RecyclerView.OnChildAttachStateChangeListener (by holder).
package app.ui.recycler;

import androidx.recyclerview.widget.p1_2;

public interface RecyclerListener {
    void onViewAttached(p1_2 viewHolder);

    void onViewDetached(p1_2 viewHolder);
}
