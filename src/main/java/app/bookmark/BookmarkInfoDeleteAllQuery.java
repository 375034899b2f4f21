/*
 * Shared Room statement that empties the BookmarkInfo table; the DAO acquires and releases it
 * around each deleteAll.
 */
package app.bookmark;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class BookmarkInfoDeleteAllQuery extends SharedSQLiteStatement {

    public BookmarkInfoDeleteAllQuery(BookmarkDaoImpl dao, RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM BookmarkInfo";
    }
}
