/*
 * Converts a storage quota into a whole percentage and stores it in the owner's capacity field.
 */
package app.recording;

import app.model.recording.StorageQuota;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressListener implements Function1<StorageQuota, Unit> {

    public final SeasonsViewModel owner;

    public ProgressListener(SeasonsViewModel owner) {
        this.owner = owner;
    }


    @Override
    public Unit invoke(final StorageQuota quota) {
        // Float division, then truncation: 45 occupied of 60 gives 0.75 and stores 75, and 0.999
        // stores 99.
        final float percent = quota.getOccupied() / (float) quota.getQuota();
        owner.getCapacityUsed().set((int) (percent * 100));
        return Unit.INSTANCE;
    }
}
