/*
 * Room implementation of the bookmark DAO. The insertion adapter and the shared delete statement
 * are built once against the same RoomDatabase, and every write runs inside a transaction on it.
 * replaceBookmarks wraps the inherited delete-then-insert in an outer transaction, so the
 * transactions opened by deleteAll and insertInfos nest inside it. An exception therefore rolls
 * back both steps and keeps the previous rows.
 */
package app.bookmark;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class BookmarkDaoImpl extends BookmarkDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<BookmarkInfo> insertionAdapter;
    public final SharedSQLiteStatement deleteAllQuery;

    public BookmarkDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new BookmarkInfoInsertionAdapter(this, database);
        this.deleteAllQuery = new BookmarkInfoDeleteAllQuery(this, database);
    }

    public static RoomDatabase getDatabase(BookmarkDaoImpl dao) {
        return dao.database;
    }

    @Override
    public void replaceBookmarks(List<Bookmark> infos) {
        this.database.beginTransaction();

        try {
            super.replaceBookmarks(infos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insertInfos(List<BookmarkInfo> businessInfos) {
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(businessInfos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction and released in finally after it ends, so the pooled
        // statement is returned even if the delete throws.
        SupportSQLiteStatement statement = this.deleteAllQuery.acquire();
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllQuery.release(statement);
        }

    }

    @Override
    public LiveData<List<BookmarkInfo>> queryBookmarks(String firstId, String secondId) {
        // A null argument binds SQL NULL, and id=NULL matches no row, so passing null for one id
        // queries only the other.
        String sql = "SELECT * FROM BookmarkInfo WHERE id=? OR id=?";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        if (firstId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, firstId);
        }

        if (secondId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, secondId);
        }

        // The LiveData keeps this query and re-runs it on every table change; it releases the
        // query only in finalize.
        return new BookmarkInfoLiveData(this, this.database.getQueryExecutor(), query).getLiveData();
    }

}
