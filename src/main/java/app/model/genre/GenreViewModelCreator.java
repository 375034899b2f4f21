/*
 * Parcelable creator for GenreViewModel. createFromParcel delegates to the Parcel constructor, and
 * newArray allocates an array of the requested size filled with nulls.
 */
package app.model.genre;

import android.os.Parcel;
import android.os.Parcelable;

public final class GenreViewModelCreator implements Parcelable.Creator<GenreViewModel> {
    @Override
    public GenreViewModel createFromParcel(Parcel parcel) {
        return new GenreViewModel(parcel);
    }

    @Override
    public GenreViewModel[] newArray(int i) {
        return new GenreViewModel[i];
    }
}
