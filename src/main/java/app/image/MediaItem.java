/*
 * Immutable VOD item that adds episode, entitlement, stream and provider fields to the VodItem
 * fields it passes to its superclass. Instances move between Android components through a Parcel.
 * writeToParcel writes every field in one fixed sequence, and the Parcel constructor reads them
 * back in that same sequence, so the two must change together. The static BUILDER turns a
 * DetailMediaGroup into a MediaItem that fills only some fields and leaves the rest null.
 * MediaItemJsonAdapter in this package reads and writes the same set of fields by key name.
 */
package app.image;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.Image;
import app.guide.model.Video;
import app.media.detail.DetailMediaGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Date;

public class MediaItem extends VodItem implements Parcelable {

    /**
     * Builder holds no fields, so this single shared instance can serve every caller.
     */
    public static final Builder BUILDER = new Builder(null);

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a MediaItem from
     * a Parcel, so it must keep that name and stay static.
     */
    public static final Parcelable.Creator<MediaItem> CREATOR = new MediaItemCreator();

    public final String mediaGroupId;

    public final String mediaType;

    public final String seasonNumber;

    public final String seriesEpisodeNumber;

    public final StringList entitlements;

    public final StringList currentVodTypes;

    public final ParcelableList<Video> videoStreams;

    /**
     * A boxed Long, like lastUpdated, so an absent value stays null through the Parcel and JSON
     * paths instead of turning into 0.
     */
    public final Long earliestBroadcastStartTime;

    public final String providerId;

    public final String contentProviderId;

    public final Long lastUpdated;

    /**
     * The own fields come first and the VodItem fields after them. super, however, receives the
     * inherited values in another order: duration, year, isReplayTv and the two dates come before
     * isAdult, isExpired and isRemoved. A new field has to be added here, at matching positions in
     * the Parcel constructor and writeToParcel, in the JSON adapter and in Builder.fromDto.
     * Otherwise values land in the wrong slot or are lost.
     */
    public MediaItem(
            String mediaGroupId,
            String mediaType,
            String seasonNumber,
            String seriesEpisodeNumber,
            StringList entitlements,
            StringList currentVodTypes,
            ParcelableList<Video> videoStreams,
            Long earliestBroadcastStartTime,
            String providerId,
            String contentProviderId,
            Long lastUpdated,
            Boolean isAdult,
            Boolean isExpired,
            Boolean isRemoved,
            Double duration,
            String year,
            Boolean isReplayTv,
            Date availableDate,
            Date expirationDate,
            String id,
            String title,
            String secondaryTitle,
            String description,
            String longDescription,
            String medium,
            ParcelableList<CategorySummary> categories,
            String parentalRating,
            StringList cast,
            StringList directors,
            ParcelableList<Image> images,
            String parentId,
            String rootId,
            String vodType,
            String vodSubType) {
        super(duration, year, isReplayTv, availableDate, expirationDate, isAdult, isExpired, isRemoved, id, title, secondaryTitle, description, longDescription, medium, categories, parentalRating, cast, directors, images, parentId, rootId, vodType, vodSubType);
        this.mediaGroupId = mediaGroupId;
        this.mediaType = mediaType;
        this.seasonNumber = seasonNumber;
        this.seriesEpisodeNumber = seriesEpisodeNumber;
        this.entitlements = entitlements;
        this.currentVodTypes = currentVodTypes;
        this.videoStreams = videoStreams;
        this.earliestBroadcastStartTime = earliestBroadcastStartTime;
        this.providerId = providerId;
        this.contentProviderId = contentProviderId;
        this.lastUpdated = lastUpdated;
    }

    // Reads the fields in the same order writeToParcel writes them.
    public MediaItem(Parcel parcel) {
        // Each readValue returns null when writeValue was given null, and each cast to a generic
        // list is unchecked. A Parcel written in any other order therefore throws a
        // ClassCastException or silently swaps same-typed fields, such as the many Strings.
        this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (StringList) parcel.readParcelable(StringList.class.getClassLoader()),
                (StringList) parcel.readParcelable(StringList.class.getClassLoader()),
                (ParcelableList<Video>) parcel.readParcelable(ParcelableList.class.getClassLoader()),
                (Long) parcel.readValue(long.class.getClassLoader()),
                parcel.readString(),
                parcel.readString(),
                (Long) parcel.readValue(long.class.getClassLoader()),
                (Boolean) parcel.readValue(boolean.class.getClassLoader()),
                (Boolean) parcel.readValue(boolean.class.getClassLoader()),
                (Boolean) parcel.readValue(boolean.class.getClassLoader()),
                (Double) parcel.readValue(double.class.getClassLoader()),
                parcel.readString(),
                (Boolean) parcel.readValue(boolean.class.getClassLoader()),
                readDate(parcel),
                readDate(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (ParcelableList<CategorySummary>) parcel.readParcelable(ParcelableList.class.getClassLoader()),
                parcel.readString(),
                (StringList) parcel.readParcelable(StringList.class.getClassLoader()),
                (StringList) parcel.readParcelable(StringList.class.getClassLoader()),
                (ParcelableList<Image>) parcel.readParcelable(ParcelableList.class.getClassLoader()),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString());
    }

    // Dates are parcelled as nullable epoch milliseconds.
    private static Date readDate(Parcel parcel) {
        Long time = (Long) parcel.readValue(long.class.getClassLoader());
        // A null Long means the date was absent and yields null. Any other value is epoch
        // milliseconds: 1000 becomes a Date one second after the epoch, and 0 becomes the epoch
        // itself, not null.
        if (time != null) {
            return new Date(time);
        }
        return null;
    }

    public final StringList getEntitlements() {
        return this.entitlements;
    }

    public final Long getLastUpdated() {
        return this.lastUpdated;
    }

    public final String getMediaGroupId() {
        return this.mediaGroupId;
    }

    public final String getMediaType() {
        return this.mediaType;
    }

    public final String getProviderId() {
        return this.providerId;
    }

    public final String getSeasonNumber() {
        return this.seasonNumber;
    }

    public final String getSeriesEpisodeNumber() {
        return this.seriesEpisodeNumber;
    }

    public final ParcelableList<Video> getVideoStreams() {
        return this.videoStreams;
    }

    @Override
    public String toString() {
        // Builds "[id] title secondaryTitle". A null secondaryTitle becomes empty, so id 42, title
        // Pilot and no secondary title give "[42] Pilot " with a trailing space. A null id or
        // title is appended as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(getId());
        sb.append("] ");
        sb.append(getTitle());
        sb.append(' ');
        String secondaryTitle = getSecondaryTitle();
        if (secondaryTitle == null) {
            secondaryTitle = "";
        }
        sb.append(secondaryTitle);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Returns no flags, because the written content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mediaGroupId);
        parcel.writeString(this.mediaType);
        parcel.writeString(this.seasonNumber);
        parcel.writeString(this.seriesEpisodeNumber);
        // writeParcelable also records the class name, which readParcelable uses with the given
        // class loader to recreate the list. A null list is written as a null marker and read back
        // as null.
        parcel.writeParcelable(this.entitlements, 0);
        parcel.writeParcelable(this.currentVodTypes, 0);
        parcel.writeParcelable(this.videoStreams, 0);
        parcel.writeValue(this.earliestBroadcastStartTime);
        parcel.writeString(this.providerId);
        parcel.writeString(this.contentProviderId);
        parcel.writeValue(this.lastUpdated);
        parcel.writeValue(getIsAdult());
        parcel.writeValue(getIsExpired());
        parcel.writeValue(getIsRemoved());
        parcel.writeValue(getDuration());
        parcel.writeString(getYear());
        parcel.writeValue(getIsReplayTv());
        // Each date goes out as a boxed epoch-millisecond Long, or as null, through writeValue,
        // which is the form readDate reads back.
        Date availableDate2 = getAvailableDate();
        parcel.writeValue(availableDate2 != null ? Long.valueOf(availableDate2.getTime()) : null);
        Date expirationDate2 = getExpirationDate();
        parcel.writeValue(expirationDate2 != null ? Long.valueOf(expirationDate2.getTime()) : null);
        parcel.writeString(getId());
        parcel.writeString(getTitle());
        parcel.writeString(getSecondaryTitle());
        parcel.writeString(getDescription());
        parcel.writeString(getLongDescription());
        parcel.writeString(getMedium());
        parcel.writeParcelable(getCategories(), 0);
        parcel.writeString(getParentalRating());
        parcel.writeParcelable(getCast(), 0);
        parcel.writeParcelable(getDirectors(), 0);
        parcel.writeParcelable(getImages(), 0);
        parcel.writeString(getParentId());
        parcel.writeString(getRootId());
        parcel.writeString(getVodType());
        parcel.writeString(getVodSubType());
    }

    public final String getContentProviderId() {
        return this.contentProviderId;
    }

    public final StringList getCurrentVodTypes() {
        return this.currentVodTypes;
    }

    public final Long getEarliestBroadcastStartTime() {
        return this.earliestBroadcastStartTime;
    }

    public static final class Builder {
        public Builder() {
        }

        /**
         * Copies the group id into both mediaGroupId and id. It also copies the three flags,
         * title, medium, cast, directors, images, rootId, vodType and vodSubType. Every other
         * field is null, including both dates, duration, description and the video streams, so
         * code that reads a built item has to accept nulls there.
         */
        public final MediaItem fromDto(DetailMediaGroup dtoObject) {
            String mediaGroupId = dtoObject.getId();
            String id = dtoObject.getId();
            String title = dtoObject.getTitle();
            String medium = dtoObject.getMedium();
            StringList cast = dtoObject.getCast();
            StringList directors = dtoObject.getDirectors();
            ParcelableList<Image> images = dtoObject.getImages();
            String rootId = dtoObject.getRootId();
            return new MediaItem(
                    mediaGroupId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    dtoObject.getIsAdult(),
                    dtoObject.getIsExpired(),
                    dtoObject.getIsRemoved(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    id,
                    title,
                    null,
                    null,
                    null,
                    medium,
                    null,
                    null,
                    cast,
                    directors,
                    images,
                    null,
                    rootId,
                    dtoObject.getVodType(),
                    dtoObject.getVodSubType());
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor; BUILDER is created
         * through this constructor with null.
         */
        public /* synthetic */ Builder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
