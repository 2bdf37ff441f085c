/*
 * Implements RecyclerListener with empty attach and detach callbacks, so both calls return at once
 * and ignore the view holder.
 */
package app.listeners;

import androidx.recyclerview.widget.p1_2;

import app.ui.recycler.RecyclerListener;

/**
 * RecyclerListener that does nothing
 */
public final class EmptyRecyclerObserverA implements RecyclerListener
{

    @Override
    public final void onViewDetached(p1_2 viewHolder){}

    @Override
    public final void onViewAttached(p1_2 viewHolder){}
}
