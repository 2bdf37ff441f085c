package app.callbacks;

import java.util.ArrayList;
import java.util.LinkedList;

import app.playback.CompositeHolder;
import app.predicates.SearchPredicate;
import querydata.QueryEntry;
import repository.SeenPostRepository;
import se.fenvefen.tws.MainActivity;
import se.fenvefen.tws.data.db.query.AppQueryDatabase;
import storage.SeenDao;

/**
 * Looks up the seen record for the current search tags on the thread that runs this, then posts
 * the batch insert to the UI thread. A post to the pager itself from this thread can be lost while
 * the pager is being attached to its window.
 */
public final class DatabaseLookupTask implements Runnable {

    public final int startIndex;
    public final int flags;
    public final MainActivity activity;
    public final int pageCount;

    public DatabaseLookupTask(MainActivity activity, int startIndex, int pageCount, int flags) {
        this.activity = activity;
        this.startIndex = startIndex;
        this.pageCount = pageCount;
        this.flags = flags;
    }

    @Override
    public final void run() {
        CompositeHolder existing = CompositeHolder.fallbackInstance;
        MainActivity parent = this.activity;

        // The shared holder is built with capacity 20 on the first run and reused by later runs.
        if (existing == null) {
            CompositeHolder.fallbackInstance = new CompositeHolder(parent, 20);
        }

        CompositeHolder composite = CompositeHolder.fallbackInstance;
        ArrayList list = parent.searchTags;
        // The lookup key comes from the current search tags as joined by joinSortedLowercase.
        String tagsStr = CompositeHolder.joinSortedLowercase(list);
        SeenDao database = ((AppQueryDatabase) composite.target).queryDao().database;
        SearchPredicate predicate = new SearchPredicate(tagsStr, 17);
        QueryEntry record = (QueryEntry) SeenPostRepository.findOrCreate(database, true, false, predicate);
        // The record's timestamp is passed, or -1 when no record comes back.
        parent.runOnUiThread(new PostBatchInserter(parent, this.startIndex, this.pageCount, record != null ? record.timestamp : -1L, this.flags));
    }
}
