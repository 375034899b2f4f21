package app.recommendation.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable wrapper around the list of recommendation items. Equality and hashing depend on that
 * list alone.
 */
public final class RecommendationFeed implements Parcelable {
    /**
     * The marker argument is ignored, so null is passed.
     */
    public static final RecommendationFeedParcelCreator CREATOR = new RecommendationFeedParcelCreator(null);
    public final List<RecommendationItem> results;

    public RecommendationFeed(List<RecommendationItem> results) {
        this.results = results;
    }

    public final List<RecommendationItem> getResults() {
        return this.results;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The items are written without class names, so reading them back has to go through
        // RecommendationItem.CREATOR.
        dest.writeTypedList(this.results);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RecommendationFeed(Parcel in) {
        // A null list is written as length -1 and read back as null. checkResults turns that into
        // a NullPointerException instead of building a feed whose results are null.
        this(RecommendationFeed.checkResults(in.createTypedArrayList(RecommendationItem.CREATOR)));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecommendationFeed)) {
            return false;
        }
        return Intrinsics.areEqual(this.results, ((RecommendationFeed) o).results);
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0. This matches areEqual, which treats two null lists as equal.
        return this.results != null ? this.results.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RecommendationFeed(results=" + this.results + ")";
    }

    public static final class RecommendationFeedParcelCreator implements Creator<RecommendationFeed> {
        public RecommendationFeedParcelCreator() {
        }

        public RecommendationFeedParcelCreator(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * Parcelable#writeToParcel.
         *
         * @param source The Parcel to read the object's data from.
         * @return a new instance of the Parcelable class.
         */
        @Override
        public RecommendationFeed createFromParcel(Parcel source) {
            return new RecommendationFeed(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public RecommendationFeed[] newArray(int size) {
            return new RecommendationFeed[size];
        }
    }

    // Needed because the null check must run before delegating to the main constructor.
    private static List<RecommendationItem> checkResults(ArrayList<RecommendationItem> results) {
        if (results == null) {
            // Either line ends in a NullPointerException, so this method never returns null.
            Intrinsics.throwNpe();
            throw null;
        }
        return results;
    }
}
