/*
 * Binds PurchaseEntitlement values to an insert that replaces any row it conflicts with on a
 * unique constraint. Inserting a list whose entries clash keeps the last one.
 */
package app.entitlement.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class PurchaseEntitlementInsertionAdapter extends EntityInsertionAdapter<PurchaseEntitlement> {

    public PurchaseEntitlementInsertionAdapter(PurchaseEntitlementDao entitlementDao, RoomDatabase instance) {
        super(instance);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `PurchaseEntitlement`(`id`,`endTimeUTC`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, PurchaseEntitlement value) {
        // Parameter 1 is the id, bound as SQL NULL when absent. Parameter 2 is the end time, which
        // is a primitive and never null.
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getEndTimeUTC());
    }
}
