/*
 * Holds a video-on-demand media entry that adds a short description to the fields of its base
 * MediaItem, and lets it travel through an Android Parcel. writeToParcel flattens the short
 * description first and then the base-class values through their getters. The Parcel constructor
 * reads them back in that same order and passes them to the main constructor. The main constructor
 * hands everything except the short description to the base class. The static CREATOR is what
 * Android uses to rebuild instances on the receiving side.
 */
package app.drm.status;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.Image;
import app.guide.model.Video;
import app.image.CategorySummary;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VodItem
        extends app.image.MediaItem
        implements Parcelable {

    /**
     * The only field this class adds to the base; it is written first to the parcel and read first
     * back.
     */
    public final String shortDescription;


    /**
     * Android looks up this static field by name to rebuild a VodItem from a parcel; it is
     * assigned in the static initializer below.
     */
    public static final Parcelable.Creator<VodItem> CREATOR;

    public final String getShortDescription() {
        return this.shortDescription;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // These writes must match the reads in the Parcel constructor one for one, because a
        // parcel carries no field names; moving a single line shifts every later value into the
        // wrong slot. Boxed numbers and flags go through writeValue so that null survives the
        // trip, and lists are written as parcelables with flags 0.
        parcel.writeString(this.shortDescription);
        parcel.writeString(getYear());
        parcel.writeValue(getDuration());
        parcel.writeValue(getIsReplayTv());
        parcel.writeValue(getEarliestBroadcastStartTime());
        parcel.writeString(getProviderId());
        parcel.writeString(getContentProviderId());
        parcel.writeParcelable(getVideoStreams(), 0);
        parcel.writeParcelable(getCurrentVodTypes(), 0);
        parcel.writeString(getMediaType());
        parcel.writeString(getSeriesEpisodeNumber());
        parcel.writeString(getTitle());
        parcel.writeString(getSecondaryTitle());
        parcel.writeString(getId());
        parcel.writeString(getDescription());
        parcel.writeString(getLongDescription());
        parcel.writeParcelable(getImages(), 0);
        parcel.writeString(getParentalRating());
        parcel.writeString(getMedium());
        parcel.writeParcelable(getCategories(), 0);
        parcel.writeParcelable(getCast(), 0);
        parcel.writeParcelable(getDirectors(), 0);
        parcel.writeString(getParentId());
        parcel.writeString(getRootId());
        parcel.writeString(getVodType());
        parcel.writeString(getVodSubType());
        parcel.writeValue(getLastUpdated());
        parcel.writeValue(getIsAdult());
        parcel.writeValue(getIsExpired());
        parcel.writeValue(getIsRemoved());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }


    public VodItem(String shortDescription, String year, Double duration, Boolean isReplayTv, Long earliestBroadcastStartTime, String providerId, String contentProviderId, ParcelableList<Video> videoStreams, StringList currentVodTypes, String mediaType, String seriesEpisodeNumber, String title, String secondaryTitle, String id, String description, String longDescription, ParcelableList<Image> images, String parentalRating, String medium, ParcelableList<CategorySummary> categories, StringList cast, StringList directors, String parentId, String rootId, String vodType, String vodSubType, Long lastUpdated, Boolean isAdult, Boolean isExpired, Boolean isRemoved) {
        // Arguments are reordered into the base constructor's own order, and five base-class
        // arguments receive null, so an item built here starts with no value for them.
        super(null, mediaType, null, seriesEpisodeNumber, null, currentVodTypes, videoStreams, earliestBroadcastStartTime, providerId, contentProviderId, lastUpdated, isAdult, isExpired, isRemoved, duration, year, isReplayTv, null, null, id, title, secondaryTitle, description, longDescription, medium, categories, parentalRating, cast, directors, images, parentId, rootId, vodType, vodSubType);
        this.shortDescription = shortDescription;
    }


    public VodItem(Parcel parcel) {
        // Each argument reads the next value from the parcel, and Java evaluates arguments left to
        // right, which is what makes this line mirror writeToParcel. The id goes through
        // requireId, so a parcel with a null id fails here instead of producing an item without
        // one.
        this(parcel.readString(), parcel.readString(), (Double) parcel.readValue(Double.TYPE.getClassLoader()), (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader()), (Long) parcel.readValue(Long.TYPE.getClassLoader()), parcel.readString(), parcel.readString(), (ParcelableList) parcel.readParcelable(ParcelableList.class.getClassLoader()), (StringList) parcel.readParcelable(StringList.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), requireId(parcel.readString()), parcel.readString(), parcel.readString(), (ParcelableList) parcel.readParcelable(ParcelableList.class.getClassLoader()), parcel.readString(), parcel.readString(), (ParcelableList) parcel.readParcelable(ParcelableList.class.getClassLoader()), (StringList) parcel.readParcelable(StringList.class.getClassLoader()), (StringList) parcel.readParcelable(StringList.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Long) parcel.readValue(Long.TYPE.getClassLoader()), (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader()), (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader()), (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader()));
    }

    private static final String requireId(String param) {
        if (param != null) {
            return param;
        }
        // Throws a null-pointer exception from the Kotlin runtime; the following line is not
        // reached and only closes the path that returns no value.
        Intrinsics.throwNpe();
        throw null;
    }

    static {
        // The Companion instance is created and discarded; CREATOR is then set once for the class.
        new VodItem.Companion(null);
        CREATOR = new ProgramCreator();
    }

    /**
     * Has no state or members beyond its two constructors.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
