/*
 * Shared statement that removes every row from the PurchaseEntitlement table when executed.
 */
package app.entitlement.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class PurchaseEntitlementDeleteAllStatement extends SharedSQLiteStatement {
    public PurchaseEntitlementDeleteAllStatement(PurchaseEntitlementDao entitlementDao, RoomDatabase instance) {
        super(instance);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM PurchaseEntitlement";
    }
}
