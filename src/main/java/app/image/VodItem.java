/*
 * Immutable video-on-demand catalog entry that adds playback and availability fields to the
 * catalog fields it passes to CatalogItem. It can travel in an Android Parcel: writeToParcel
 * writes the eight own fields and then the fifteen inherited ones through getters, and the Parcel
 * constructor, reached through CREATOR and VodItemCreator, reads them back in exactly that order.
 * Dates travel as nullable epoch milliseconds, and the id must come back non-null. JSON conversion
 * is handled separately by VodItemJsonAdapter.
 */
package app.image;

import android.os.Parcel;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.Image;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * represents a video on demand item
 */
public class VodItem extends app.image.CatalogItem implements android.os.Parcelable {

    /**
     * Like the other seven fields added here, this is a nullable wrapper, so null stays distinct
     * from 0.0; writeValue and readValue carry that null across a parcel.
     */
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Double duration;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String year;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Boolean isReplayTv;

    @org.jetbrains.annotations.Nullable()
    public final java.util.Date availableDate;

    @org.jetbrains.annotations.Nullable()
    public final java.util.Date expirationDate;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Boolean isAdult;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Boolean isExpired;

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Boolean isRemoved;

    /**
     * Android recreates VodItem instances from parcels through this static field, which delegates
     * to VodItemCreator.
     */
    @org.jetbrains.annotations.NotNull()
    public static final android.os.Parcelable.Creator<app.image.VodItem> CREATOR;

    static {
        new app.image.VodItem.ConstructorMarker(null);
        CREATOR = new app.image.VodItemCreator();
    }

    public VodItem(Double duration, String year, Boolean isReplayTv, Date availableDate, Date expirationDate,
            Boolean isAdult, Boolean isExpired, Boolean isRemoved, String id, String title, String secondaryTitle,
            String description, String longDescription, String medium, ParcelableList<CategorySummary> categories,
            String parentalRating, StringList cast, StringList directors, ParcelableList<Image> images,
            String parentId, String rootId, String vodType, String vodSubType) {
        // The fifteen catalog fields go to CatalogItem unchanged; only the eight that follow are
        // stored in this class.
        super(id, title, secondaryTitle, description, longDescription, medium, categories, parentalRating, cast,
                directors, images, parentId, rootId, vodType, vodSubType);
        this.duration = duration;
        this.year = year;
        this.isReplayTv = isReplayTv;
        this.availableDate = availableDate;
        this.expirationDate = expirationDate;
        this.isAdult = isAdult;
        this.isExpired = isExpired;
        this.isRemoved = isRemoved;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.util.Date getAvailableDate() {
        return availableDate;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Double getDuration() {
        return duration;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.util.Date getExpirationDate() {
        return expirationDate;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getYear() {
        return year;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Boolean getIsAdult() {
        return isAdult;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Boolean getIsExpired() {
        return isExpired;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Boolean getIsRemoved() {
        return isRemoved;
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.Boolean getIsReplayTv() {
        return isReplayTv;
    }

    @java.lang.Override()
    public void writeToParcel(@org.jetbrains.annotations.NotNull()
                                      android.os.Parcel dest, int flags) {
        // Write order is the format: each value must sit in the same position as its read in the
        // Parcel constructor, or later fields come back shifted or fail their casts.
        dest.writeValue(duration);
        dest.writeString(year);
        dest.writeValue(isReplayTv);
        Date availableDate = this.availableDate;
        // A date is written as a boxed Long of its epoch milliseconds, or as null, and readDate
        // reverses this.
        dest.writeValue(availableDate != null ? Long.valueOf(availableDate.getTime()) : null);
        Date expirationDate = this.expirationDate;
        dest.writeValue(expirationDate != null ? Long.valueOf(expirationDate.getTime()) : null);
        dest.writeValue(isAdult);
        dest.writeValue(isExpired);
        dest.writeValue(isRemoved);
        // The inherited fields follow, read through the superclass getters.
        dest.writeString(getId());
        dest.writeString(getTitle());
        dest.writeString(getSecondaryTitle());
        dest.writeString(getDescription());
        dest.writeString(getLongDescription());
        dest.writeString(getMedium());
        // Nested lists are written with flags 0, whatever flags this call received.
        dest.writeParcelable(getCategories(), 0);
        dest.writeString(getParentalRating());
        dest.writeParcelable(getCast(), 0);
        dest.writeParcelable(getDirectors(), 0);
        dest.writeParcelable(getImages(), 0);
        dest.writeString(getParentId());
        dest.writeString(getRootId());
        dest.writeString(getVodType());
        dest.writeString(getVodSubType());
    }

    @java.lang.Override()
    public int describeContents() {
        // No file descriptors are carried, so the CONTENTS_FILE_DESCRIPTOR bit is not set.
        return 0;
    }

    // Reads the values in the order written by writeToParcel
    public VodItem(android.os.Parcel parcel) {
        // The id, the ninth value read, goes through requireValue; every other string, list and
        // wrapper may be null. Adding a field means inserting a read here and a write in
        // writeToParcel at matching positions.
        this((Double) parcel.readValue(double.class.getClassLoader()),
                parcel.readString(),
                (Boolean) parcel.readValue(boolean.class.getClassLoader()),
                readDate(parcel),
                readDate(parcel),
                (Boolean) parcel.readValue(boolean.class.getClassLoader()),
                (Boolean) parcel.readValue(boolean.class.getClassLoader()),
                (Boolean) parcel.readValue(boolean.class.getClassLoader()),
                requireValue(parcel.readString()),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                (ParcelableList) parcel.readParcelable(ParcelableList.class.getClassLoader()),
                parcel.readString(),
                (StringList) parcel.readParcelable(StringList.class.getClassLoader()),
                (StringList) parcel.readParcelable(StringList.class.getClassLoader()),
                (ParcelableList) parcel.readParcelable(ParcelableList.class.getClassLoader()),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    // Dates are parcelled as nullable epoch milliseconds
    private static final java.util.Date readDate(android.os.Parcel parcel) {
        // Example: a date 1000 ms after the epoch was written as 1000L and comes back as new
        // Date(1000); a written null yields null.
        Long time = (Long) parcel.readValue(long.class.getClassLoader());
        if (time != null) {
            return new Date(time);
        }
        return null;
    }

    private static final java.lang.String requireValue(java.lang.String value) {
        if (value == null) {
            // A null id read from the parcel stops construction with a NullPointerException
            // instead of creating an item without one.
            Intrinsics.throwNpe();
            throw null;
        }
        return value;
    }

    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
