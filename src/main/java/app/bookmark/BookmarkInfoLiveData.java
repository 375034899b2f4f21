/*
 * Turns the bookmark query into LiveData that re-reads its rows whenever the BookmarkInfo table
 * changes. On the first compute it registers a BookmarkInfoObserver with Room's invalidation
 * tracker. That observer calls invalidate, and ComputableLiveData then runs compute again on the
 * executor passed in. Each compute runs the same stored query, maps every cursor row to a
 * BookmarkInfo and closes the cursor even on failure. The query is held for the object's whole
 * life and released in finalize.
 */
package app.bookmark;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class BookmarkInfoLiveData extends ComputableLiveData<List<BookmarkInfo>> {

    public InvalidationTracker.Observer observer;
    public final BookmarkDaoImpl database;
    public final RoomSQLiteQuery statement;

    public BookmarkInfoLiveData(BookmarkDaoImpl dao, Executor exec, RoomSQLiteQuery query) {
        super(exec);
        this.database = dao;
        this.statement = query;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public List<BookmarkInfo> compute() {
        // Registered lazily and only once. The tracker holds it weakly, so this field is what
        // keeps the observer alive as long as the LiveData lives.
        if (this.observer == null) {
            this.observer = new BookmarkInfoObserver(this, "BookmarkInfo");
            BookmarkDaoImpl.getDatabase(this.database).getInvalidationTracker().addWeakObserver(this.observer);
        }

        RoomDatabase db = BookmarkDaoImpl.getDatabase(this.database);
        Cursor cursor = db.query(this.statement);
        try {
            // Columns are looked up by name, so the order that SELECT * returns does not matter; a
            // missing column throws IllegalArgumentException.
            int ind_id = cursor.getColumnIndexOrThrow("id");
            int ind_offset = cursor.getColumnIndexOrThrow("offset");
            int ind_duration = cursor.getColumnIndexOrThrow("duration");
            int ind_playState = cursor.getColumnIndexOrThrow("playState");
            int ind_completed = cursor.getColumnIndexOrThrow("completed");
            int ind_watched = cursor.getColumnIndexOrThrow("watched");
            int ind_viewingState = cursor.getColumnIndexOrThrow("viewingState");
            int ind_percentageWatched = cursor.getColumnIndexOrThrow("percentageWatched");
            int ind_contentType = cursor.getColumnIndexOrThrow("contentType");
            List<BookmarkInfo> infos = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String bookmarkId = cursor.getString(ind_id);
                long offset = cursor.getLong(ind_offset);
                long duration = cursor.getLong(ind_duration);
                String playState = cursor.getString(ind_playState);
                boolean completed = cursor.getInt(ind_completed) != 0;
                // watched is nullable, so NULL is checked first. Otherwise 0 maps to false and any
                // other integer to true, mirroring how the insertion adapter writes it.
                boolean watchedNull = cursor.isNull(ind_watched);
                Integer wtemp = null;
                if (!watchedNull) {
                    wtemp = cursor.getInt(ind_watched);
                }

                Boolean watched = null;
                if (wtemp != null) {
                    watched = wtemp != 0;
                }

                String viewingState = cursor.getString(ind_viewingState);
                float percentageWatched = cursor.getFloat(ind_percentageWatched);
                String contentType = cursor.getString(ind_contentType);
                BookmarkInfo businessInfo = new BookmarkInfo(bookmarkId, offset, duration, playState, completed, watched, viewingState,
                                                             percentageWatched, contentType);
                infos.add(businessInfo);
            }

            return infos;
        } finally {
            cursor.close();
        }
    }
}
