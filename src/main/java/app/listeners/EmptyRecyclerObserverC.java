/*
 * A RecyclerListener whose attach and detach callbacks have empty bodies, so registering it adds
 * no work on either event.
 */
package app.listeners;

import androidx.recyclerview.widget.p1_2;

import app.ui.recycler.RecyclerListener;

/**
 * RecyclerListener that does nothing
 */
public final class EmptyRecyclerObserverC implements RecyclerListener
{

    @Override
    public final void onViewAttached(p1_2 viewHolder){}

    @Override
    public final void onViewDetached(p1_2 viewHolder){}
}
