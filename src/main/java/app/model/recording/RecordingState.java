/*
 * Value pair of a listingId and a recordingState string. equals, hashCode and toString cover both
 * fields, so instances behave by value in sets and as map keys. RecordingStateAdapter creates
 * them, and RecordingStateList holds a list of them.
 */
package app.model.recording;

public final class RecordingState {
	public final String listingId;
	public final String recordingState;

	public RecordingState(final String listingId, final String recordingState) {
		this.listingId = listingId;
		this.recordingState = recordingState;
	}

	public final String getListingId() {
		return this.listingId;
	}

	public final String getRecordingState() {
		return this.recordingState;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof RecordingState) {
				RecordingState recordingState = (RecordingState) other;
				// areEqual is null-safe, so pairs with matching nulls compare equal.
				if (kotlin.jvm.internal.Intrinsics.areEqual(this.listingId, recordingState.listingId) && kotlin.jvm.internal.Intrinsics.areEqual(this.recordingState, recordingState.recordingState)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hashCode;
		String str = this.listingId;
		int i = 0;
		if (str != null) {
			hashCode = str.hashCode();
		} else {
			hashCode = 0;
		}
		String str2 = this.recordingState;
		if (str2 != null) {
			i = str2.hashCode();
		}
		// Null fields count as 0, so a pair with both fields null hashes to 0.
		return (hashCode * 31) + i;
	}

	@Override
	public String toString() {
		return "RecordingState(listingId=" + this.listingId + ", recordingState=" + this.recordingState + ")";
	}
}
