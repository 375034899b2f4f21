/*
 * Parcelable creator that rebuilds a CategorySummary through its Parcel constructor and allocates
 * CategorySummary arrays of the requested size.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

public final class CategorySummaryCreator implements Parcelable.Creator<CategorySummary> {
    public CategorySummary createFromParcel(Parcel in) {
        return new CategorySummary(in);
    }

    public CategorySummary[] newArray(int size) {
        return new CategorySummary[size];
    }
}
