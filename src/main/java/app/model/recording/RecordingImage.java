/*
 * Immutable url/type pair that can be sent through an Android Parcel. writeToParcel writes url
 * then type, and the Parcel constructor reads them back in the same order through
 * readRequiredString, so both sides must change together. equals, hashCode and toString all cover
 * both fields.
 */
package app.model.recording;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordingImage implements Parcelable {

	/**
	 * Android finds this static field by name when it rebuilds instances from a Parcel; the marker
	 * constructor just delegates to the no-argument one.
	 */
	public static final RecordingImageCreator CREATOR = new RecordingImageCreator(null);

	public final String url;
	public final String type;

	public RecordingImage(final String url, final String type) {
		this.url = url;
		this.type = type;
	}

	public final String getType() {
		return this.type;
	}

	public final String getUrl() {
		return this.url;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The write order, url then type, must match the read order in the Parcel constructor.
		parcel.writeString(this.url);
		parcel.writeString(this.type);
	}

	public RecordingImage(Parcel parcel) {
		this(readRequiredString(parcel), readRequiredString(parcel));
	}

	// Reads the next string from the parcel and fails when it is null.
	private static String readRequiredString(Parcel parcel) {
		String readString = parcel.readString();
		if (readString == null) {
			// The public constructor accepts nulls, so an instance with a null field can be
			// written to a parcel, but reading it back throws a NullPointerException here.
			kotlin.jvm.internal.Intrinsics.throwNpe();
			throw null;
		}
		return readString;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no special objects such as file descriptors.
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof RecordingImage) {
				RecordingImage recordingImage = (RecordingImage) other;
				// areEqual compares null-safely, so two images with null urls and equal types are
				// equal.
				if (kotlin.jvm.internal.Intrinsics.areEqual(this.url, recordingImage.url) && kotlin.jvm.internal.Intrinsics.areEqual(this.type, recordingImage.type)) {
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
		String str = this.url;
		int i = 0;
		if (str != null) {
			hashCode = str.hashCode();
		} else {
			hashCode = 0;
		}
		String str2 = this.type;
		if (str2 != null) {
			i = str2.hashCode();
		}
		// A null field counts as 0, so url "a" with type null hashes to 97 * 31 = 3007.
		return (hashCode * 31) + i;
	}

	@Override
	public String toString() {
		return "RecordingImage(url=" + this.url + ", type=" + this.type + ")";
	}

	public static final class RecordingImageCreator implements Parcelable.Creator<RecordingImage> {

		public RecordingImageCreator() {
		}

		public RecordingImageCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		@Override
		public RecordingImage createFromParcel(Parcel parcel) {
			return new RecordingImage(parcel);
		}

		@Override
		public RecordingImage[] newArray(int i) {
			return new RecordingImage[i];
		}
	}

}
