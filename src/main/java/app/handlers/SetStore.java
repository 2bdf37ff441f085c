package app.handlers;

import app.zaldetro.model.Pool2;

/**
 * Receives a saved search that was created (position -1) or edited at a position of a list.
 */
public interface SetStore {
    void onItemAdded(Pool2 item, int position, int listId);
}
