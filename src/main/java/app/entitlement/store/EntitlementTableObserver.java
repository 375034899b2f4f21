/*
 * Invalidation observer that marks the linked live data stale whenever any watched table changes,
 * causing it to recompute.
 */
package app.entitlement.store;

import androidx.room.InvalidationTracker;

import java.util.Set;

public class EntitlementTableObserver extends InvalidationTracker.Observer {

    public final EntitlementLiveData liveData;

    public EntitlementTableObserver(EntitlementLiveData liveData, String table, String... tables) {
        super(table, tables);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        // The set of changed tables is not inspected; any invalidation triggers a recompute.
        liveData.invalidate();
    }
}
