/*
 * Writes BookmarkInfo rows through Room by binding each object's fields to the nine placeholders
 * of an insert-or-replace statement, in the column order that createQuery lists. A row whose id
 * already exists is replaced rather than rejected, so the same bookmark can be written again
 * without a conflict error.
 */
package app.bookmark;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class BookmarkInfoInsertionAdapter extends EntityInsertionAdapter<BookmarkInfo> {

    public BookmarkInfoInsertionAdapter(BookmarkDaoImpl dao, RoomDatabase db) {
        super(db);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, BookmarkInfo info) {
        if (info.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, info.getId());
        }

        statement.bindLong(2, info.getOffset());
        statement.bindLong(3, info.getDuration());
        if (info.getPlayState() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, info.getPlayState());
        }

        // Booleans are stored as 1 or 0. watched keeps a third state by binding NULL when it is
        // unknown, and the LiveData reader turns that back into null.
        statement.bindLong(5, info.isCompleted() ? 1L : 0L);
        Boolean watched = info.getWatched();
        Integer watchedValue;
        if (watched != null) {
            boolean isWatched = watched;
            watchedValue = isWatched ? 1 : 0;
        } else {
            watchedValue = null;
        }

        if (watchedValue == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, watchedValue.longValue());
        }

        if (info.getViewingState() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, info.getViewingState());
        }

        statement.bindDouble(8, info.getPercentageWatched());
        if (info.getContentType() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, info.getContentType());
        }

    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `BookmarkInfo`" +
                "(`id`,`offset`,`duration`,`playState`,`completed`,`watched`,`viewingState`,`percentageWatched`,`contentType`)" +
                " VALUES (?,?,?,?,?,?,?,?,?)";
    }

}
