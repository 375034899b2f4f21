package app.entitlement.store;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Manages the users entitlements in the storage
 */
public abstract class EntitlementDao {

    /**
     * Observes the entitlement with the given id
     */
    public abstract LiveData<PurchaseEntitlement> observeById(String id);

    /**
     * Saves the users access to given content
     *
     * @param entitlement a list of entitlements user has rights to
     */
    public abstract void insertAll(List<PurchaseEntitlement> entitlement);

    public abstract void clear();

    /**
     * Clear must come first, or the newly inserted rows would be deleted. This base version is not
     * atomic on its own, and an empty list leaves the table empty.
     */
    public void replaceAll(List<PurchaseEntitlement> entitlements) {
        clear();
        insertAll(entitlements);
    }
}
