/*
 * Holds a storage quota and occupied amount, and fixes a capacity level from their ratio at
 * construction.
 */
package app.model.recording;

import app.recording.RecordingsListViewModel.CapacityState;

public final class StorageQuota {
	public final CapacityState level;
	public final long occupied;
	public final long quota;
	public StorageQuota(long quota, long occupied) {
		this.quota = quota;
		this.occupied = occupied;
		long q = this.quota;
		// A quota of zero is treated as one to avoid dividing by zero
		float percentage = ((float) this.occupied) / ((float) (q == 0 ? 1 : q));
		// Below 0.95 gives OK, 0.95 up to but not including 1.0 gives ALMOST_FULL, and 1.0 or more
		// gives FULL. With quota 100: occupied 94 is OK, 95 is ALMOST_FULL, 100 is FULL.
		this.level = percentage < 0.95f ? CapacityState.OK : (percentage < 0.95f || percentage >= 1.0f) ? CapacityState.FULL : CapacityState.ALMOST_FULL;
	}
	public final long getOccupied() {
		return this.occupied;
	}
	public final long getQuota() {
		return this.quota;
	}
	public final CapacityState getLevel() {
		return this.level;
	}
}
