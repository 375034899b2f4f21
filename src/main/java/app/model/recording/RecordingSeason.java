/*
 * Parcelable record of a season id, media group id, title and optional season number.
 * writeToParcel and the Parcel constructor must keep the same field order. Only the id is required
 * when reading back. equals, hashCode and toString cover all four fields.
 */
package app.model.recording;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordingSeason implements Parcelable {
	/**
	 * Android finds this field by name to rebuild instances from a Parcel.
	 */
	public static final RecordingSeasonCreator CREATOR = new RecordingSeasonCreator(null);

	public final String recordingSeasonId;
	public final String mediaGroupId;
	public final String title;
	public final Long seasonNumber;

	/**
	 * Every argument may be null here. A null id only fails later, when the instance is read back
	 * from a parcel.
	 */
	public RecordingSeason(final String recordingSeasonId, String mediaGroupId, String title, Long seasonNumber) {
		this.recordingSeasonId = recordingSeasonId;
		this.mediaGroupId = mediaGroupId;
		this.title = title;
		this.seasonNumber = seasonNumber;
	}

	public final String getRecordingSeasonId() {
		return this.recordingSeasonId;
	}

	public final String getTitle() {
		return this.title;
	}
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.recordingSeasonId);
		parcel.writeString(this.mediaGroupId);
		parcel.writeString(this.title);
		// writeValue tags the value with its type, so a null seasonNumber also survives the round
		// trip.
		parcel.writeValue(this.seasonNumber);
	}

	public RecordingSeason(Parcel parcel) {
		// Java evaluates constructor arguments left to right, so the three strings and the value
		// are read in the same order writeToParcel wrote them.
		this(readRequiredString(parcel), parcel.readString(), parcel.readString(), asLong(parcel.readValue(Long.TYPE.getClassLoader())));
	}

	// Reads the next string from the parcel and fails when it is null.
	private static String readRequiredString(Parcel parcel) {
		String readString = parcel.readString();
		if (readString == null) {
			kotlin.jvm.internal.Intrinsics.throwNpe();
			// The throwNpe call above already throws, so this line is never reached at run time.
			throw null;
		}
		return readString;
	}

	private static Long asLong(Object value) {
		// Whatever readValue returns that is not a Long, including null, becomes null.
		return value instanceof Long ? (Long) value : null;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no special objects such as file descriptors.
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof RecordingSeason) {
				RecordingSeason recordingSeason = (RecordingSeason) other;
				// areEqual is null-safe, so two seasons with all-null optional fields and equal
				// ids compare equal.
				if (kotlin.jvm.internal.Intrinsics.areEqual(this.recordingSeasonId, recordingSeason.recordingSeasonId) && kotlin.jvm.internal.Intrinsics.areEqual(this.mediaGroupId, recordingSeason.mediaGroupId) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, recordingSeason.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.seasonNumber, recordingSeason.seasonNumber)) {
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
		String str = this.recordingSeasonId;
		int i = 0;
		if (str != null) {
			hashCode = str.hashCode();
		} else {
			hashCode = 0;
		}
		String str2 = this.mediaGroupId;
		// Each step multiplies by 31 and adds the next field's hash, or 0 for null. With only
		// seasonNumber set to 2, the result is ((0*31+0)*31+0)*31+2 = 2.
		int hashCode2 = (hashCode * 31) + (str2 != null ? str2.hashCode() : 0);
		String str3 = this.title;
		int hashCode3 = (hashCode2 * 31) + (str3 != null ? str3.hashCode() : 0);
		Long l = this.seasonNumber;
		if (l != null) {
			i = l.hashCode();
		}
		return (hashCode3 * 31) + i;
	}

	@Override
	public String toString() {
		return "RecordingSeason(recordingSeasonId=" + this.recordingSeasonId + ", mediaGroupId=" + this.mediaGroupId + ", title=" + this.title + ", seasonNumber=" + this.seasonNumber + ")";
	}

	public static final class RecordingSeasonCreator implements Parcelable.Creator<RecordingSeason> {

		public RecordingSeasonCreator() {
		}

		public RecordingSeasonCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		@Override
		public RecordingSeason createFromParcel(Parcel parcel) {
			return new RecordingSeason(parcel);
		}

		@Override
		public RecordingSeason[] newArray(int i) {
			return new RecordingSeason[i];
		}
	}

}
