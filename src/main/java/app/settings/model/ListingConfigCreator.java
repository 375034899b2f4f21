package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ListingConfig through its Parcel constructor. newArray only allocates, leaving every
 * entry null.
 */
public final class ListingConfigCreator implements Parcelable.Creator<ListingConfig> {

	public ListingConfigCreator() {
	}

	@Override
	public ListingConfig createFromParcel(final Parcel parcel) {
		return new ListingConfig(parcel);
	}

	@Override
	public ListingConfig[] newArray(final int size) {
		return new ListingConfig[size];
	}
}
