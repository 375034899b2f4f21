/*
 * Live data for one PurchaseEntitlement row, recomputed on the given executor. compute runs the
 * bound query and maps the first row, or gives null when there is none. On its first run it
 * registers a table observer, so later table changes trigger another compute. It holds the query
 * statement and releases it in finalize.
 */
package app.entitlement.store;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Executor;

public class EntitlementLiveData extends ComputableLiveData<PurchaseEntitlement> {

    public final PurchaseEntitlementDao dao;
    public final RoomSQLiteQuery statement;
    /**
     * Created lazily in compute and kept so the observer is added only once.
     */
    public InvalidationTracker.Observer observer;

    public EntitlementLiveData(PurchaseEntitlementDao dao, Executor executor, RoomSQLiteQuery statement) {
        // the executor defines which thread database queries are run in
        super(executor);
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        statement.release();
    }

    @Override
    public PurchaseEntitlement compute() {
        if (observer == null) {
            // attach an observer to notify about database changes
            observer = new EntitlementTableObserver(this, "PurchaseEntitlement");
            // The tracker holds the observer weakly, so registration alone does not keep this
            // object alive.
            PurchaseEntitlementDao.getDatabase(dao).getInvalidationTracker().addWeakObserver(observer);
        }

        PurchaseEntitlement entitlement = null;
        Cursor cursor = PurchaseEntitlementDao.getDatabase(dao).query(statement);
        try {
            // Throws if the result lacks either column. The finally still closes the cursor.
            final int idIndex = cursor.getColumnIndexOrThrow("id");
            final int endTimeIndex = cursor.getColumnIndexOrThrow("endTimeUTC");

            // Only the first row is read. An empty result leaves entitlement null, which observers
            // receive as the value.
            if (cursor.moveToFirst()) {
                entitlement = new PurchaseEntitlement(
                        cursor.getString(idIndex),
                        cursor.getLong(endTimeIndex)
                );
            }
        } finally {
            cursor.close();
        }
        return entitlement;
    }
}
