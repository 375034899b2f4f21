/*
 * Pairs a DetailMedia and a MediaItem, either possibly null, as an immutable value that is
 * compared by content. It can be written to and rebuilt from an Android Parcel. The Parcel
 * constructor reads fields back in the order writeToParcel writes them, and CREATOR routes
 * Android's unparcelling to that constructor.
 */
package app.recommendation.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.detail.DetailMedia;
import app.image.MediaItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VodRecommendation implements Parcelable {

    public static final VodRecommendationCreator CREATOR = new VodRecommendationCreator(null);
    public final DetailMedia mediaGroup;
    public final MediaItem mediaItem;

    public VodRecommendation(DetailMedia mediaGroup, MediaItem mediaItem) {
        this.mediaGroup = mediaGroup;
        this.mediaItem = mediaItem;
    }

    public final DetailMedia getMediaGroup() {
        return mediaGroup;
    }

    public final MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The group is written first and the item second. The Parcel constructor reads in exactly
        // this order, so both sides must change together.
        dest.writeParcelable(this.mediaGroup, flags);
        dest.writeParcelable(this.mediaItem, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VodRecommendation(Parcel in) {
        this((DetailMedia)in.readParcelable(DetailMedia.class.getClassLoader()), (MediaItem)in.readParcelable(MediaItem.class.getClassLoader()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VodRecommendation)) {
            return false;
        }
        VodRecommendation other = (VodRecommendation) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on this
        // object's field. As a result, two recommendations with both fields null compare equal.
        return Intrinsics.areEqual(this.mediaGroup, other.mediaGroup) && Intrinsics.areEqual(this.mediaItem, other.mediaItem);
    }

    @Override
    public int hashCode() {
        // The hash is 31·group + item, with null counting as 0. For example, a group hash of 3 and
        // an item hash of 4 give 97, and it uses the same fields as equals.
        int result = (this.mediaGroup != null ? this.mediaGroup.hashCode() : 0) * 31;
        return result + (this.mediaItem != null ? this.mediaItem.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VodRecommendation(mediaGroup=" + this.mediaGroup + ", mediaItem=" + this.mediaItem + ")";
    }

    public static final class VodRecommendationCreator implements Creator<VodRecommendation> {

        public VodRecommendationCreator() {
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public VodRecommendationCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public VodRecommendation createFromParcel(Parcel source) {
            return new VodRecommendation(source);
        }

        @Override
        public VodRecommendation[] newArray(int size) {
            return new VodRecommendation[size];
        }
    }
}
