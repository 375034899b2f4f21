/*
 * Invalidation observer for the BookmarkInfo table that forwards each change to its LiveData,
 * which then recomputes the query.
 */
package app.bookmark;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class BookmarkInfoObserver extends InvalidationTracker.Observer {
    public final BookmarkInfoLiveData liveData;

    public BookmarkInfoObserver(BookmarkInfoLiveData liveData, String table, String... otherTables) {
        super(table, otherTables);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        this.liveData.invalidate();
    }
}
