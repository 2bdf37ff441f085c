/*
 * Gives RecyclerListener empty attach and detach handlers; each ignores the view holder passed in
 * and just returns.
 */
package app.listeners;

import androidx.recyclerview.widget.p1_2;

import app.ui.recycler.RecyclerListener;

/**
 * RecyclerListener that does nothing
 */
public final class EmptyRecyclerObserverB implements RecyclerListener
{

    @Override
    public final void onViewAttached(p1_2 v){}

    @Override
    public final void onViewDetached(p1_2 v){}
}
