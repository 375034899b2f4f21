package app.model.recording;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds Recording objects, not RecommendationFeed. It shares only its simple name with the
 * creator nested in RecommendationFeed, and entries from newArray start as null.
 */
public final class RecommendationFeedParcelCreator implements Parcelable.Creator<Recording> {


    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * Parcelable#writeToParcel.
     *
     * @param source The Parcel to read the object's data from.
     * @return a new instance of the Parcelable class.
     */
    @Override
    public Recording createFromParcel(Parcel source) {
        return new Recording(source);
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return an array of the Parcelable class, with every entry
     * initialized to null.
     */
    @Override
    public Recording[] newArray(int size) {
        return new Recording[size];
    }

}
