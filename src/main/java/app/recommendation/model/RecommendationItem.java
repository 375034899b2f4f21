/*
 * Holds one recommendation as a VodRecommendation and a Listing, either of which may be null, and
 * compares instances by content. It can be written to and rebuilt from an Android Parcel.
 * writeToParcel and the Parcel constructor must use the same field order, and Android rebuilds
 * instances through the static CREATOR.
 */
package app.recommendation.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.drm.status.Listing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendationItem implements Parcelable {

    public static final RecommendationItemCreator CREATOR = new RecommendationItemCreator(null);
    public final VodRecommendation vod;
    public final Listing listing;

    public RecommendationItem(VodRecommendation vod, Listing listing) {
        this.vod = vod;
        this.listing = listing;
    }

    public final VodRecommendation getVod() {
        return vod;
    }

    public final Listing getListing() {
        return listing;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order matters because the Parcel constructor reads vod first and then listing, so
        // changing only one side misaligns the data.
        dest.writeParcelable(this.vod, flags);
        dest.writeParcelable(this.listing, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RecommendationItem(Parcel in) {
        // Each readParcelable uses its field type's own class loader, so the nested classes can be
        // resolved during unparcelling.
        this((VodRecommendation)in.readParcelable(VodRecommendation.class.getClassLoader()), (Listing)in.readParcelable(Listing.class.getClassLoader()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecommendationItem)) {
            return false;
        }
        RecommendationItem other = (RecommendationItem) o;
        return Intrinsics.areEqual(this.vod, other.vod) && Intrinsics.areEqual(this.listing, other.listing);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31·vod + listing, with null counting as 0. For example,
        // hashes 2 and 5 give 67.
        int result = (this.vod != null ? this.vod.hashCode() : 0) * 31;
        return result + (this.listing != null ? this.listing.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecommendationItem(vod=" + this.vod + ", listing=" + this.listing + ")";
    }

    public static final class RecommendationItemCreator implements Creator<RecommendationItem> {

        public RecommendationItemCreator() {
        }

        public RecommendationItemCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public RecommendationItem createFromParcel(Parcel source) {
            return new RecommendationItem(source);
        }

        @Override
        public RecommendationItem[] newArray(int size) {
            return new RecommendationItem[size];
        }
    }
}
