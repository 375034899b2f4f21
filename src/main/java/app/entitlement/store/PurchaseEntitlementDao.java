/*
 * Room-backed store for PurchaseEntitlement rows. Writes go through a prepared insert adapter and
 * a shared delete-all statement, and each runs in its own transaction. Reads return live data that
 * re-runs the query when the table changes. replaceAll nests clear and insertAll in one outer
 * transaction so the swap is all-or-nothing.
 */
package app.entitlement.store;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class PurchaseEntitlementDao extends EntitlementDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<PurchaseEntitlement> insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public PurchaseEntitlementDao(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new PurchaseEntitlementInsertionAdapter(this, database);
        this.deleteStatement = new PurchaseEntitlementDeleteAllStatement(this, database);
    }

    /**
     * Static accessor used by EntitlementLiveData to reach the database for queries and
     * invalidation tracking.
     */
    public static RoomDatabase getDatabase(PurchaseEntitlementDao dao) {
        return dao.database;
    }

    @Override
    public void replaceAll(List<PurchaseEntitlement> entitlements) {
        // The outer transaction makes the inner ones nested. If insertAll throws after clear has
        // run, the delete is rolled back too, and the old rows stay.
        database.beginTransaction();

        try {
            super.replaceAll(entitlements);
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<PurchaseEntitlement> entitlements) {
        database.beginTransaction();

        try {
            insertionAdapter.insert(entitlements);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        // Acquired before the transaction and released only after endTransaction in the finally,
        // so the shared statement is returned even when the delete fails.
        final SupportSQLiteStatement sqLiteStatement = deleteStatement.acquire();
        database.beginTransaction();

        try {
            sqLiteStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(sqLiteStatement);
        }
    }

    /**
     * Returns product by identifier
     */
    @Override
    public LiveData<PurchaseEntitlement> observeById(String id) {
        final String sql = "SELECT * FROM PurchaseEntitlement WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argCount = 0;

        // A null id is bound as SQL NULL. Because id=NULL matches no row, such live data always
        // emits null.
        if (id == null) {
            _statement.bindNull(++_argCount);
        } else {
            _statement.bindString(++_argCount, id);
        }

        // The bound statement is handed to the live data, which releases it in finalize, so it
        // must not be released here.
        EntitlementLiveData liveData = new EntitlementLiveData(
                this,
                database.getQueryExecutor(),
                _statement
        );

        return liveData.getLiveData();
    }
}
