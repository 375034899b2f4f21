/*
 * Detailed media record that extends VodItem with content, series, date and text fields, and can
 * be packed into and rebuilt from an Android Parcel. The constructor forwards 23 catalogue values
 * to VodItem and keeps nine of its own. writeToParcel writes all 32 values in exactly the order
 * the constructor takes them, and the Parcel constructor reads them back in that same order.
 * CREATOR routes incoming parcels to that constructor, and DetailMediaGroup builds a smaller
 * summary from an instance.
 */
package app.media.detail;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.Image;
import app.image.CategorySummary;
import app.image.VodItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DetailMedia extends VodItem implements Parcelable {
  public final String contentId;

  public final String contentName;
  public final ParcelableList<SeriesMap> seriesLinks;

  public final String subtitle;

  public final Date startDate;

  public final Date endDate;

  public final String genre;

  public final String summary;

  public final String tagline;

  public DetailMedia(
      String contentId,
      String contentName,
      ParcelableList<SeriesMap> seriesLinks,
      String subtitle,
      Date startDate,
      Date endDate,
      String genre,
      String summary,
      String tagline,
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
    // The super call passes values in a different order from this constructor's own parameters,
    // with duration first. Many of these values share the type String or Boolean, so swapping two
    // of them would still compile.
    super(
        duration,
        year,
        isReplayTv,
        availableDate,
        expirationDate,
        isAdult,
        isExpired,
        isRemoved,
        id,
        title,
        secondaryTitle,
        description,
        longDescription,
        medium,
        categories,
        parentalRating,
        cast,
        directors,
        images,
        parentId,
        rootId,
        vodType,
        vodSubType);
    this.contentId = contentId;
    this.contentName = contentName;
    this.seriesLinks = seriesLinks;
    this.subtitle = subtitle;
    this.startDate = startDate;
    this.endDate = endDate;
    this.genre = genre;
    this.summary = summary;
    this.tagline = tagline;
  }

  public String getTagline() {
    return tagline;
  }

  public String getSummary() {
    return summary;
  }

  public ParcelableList<SeriesMap> getSeriesLinks() {
    return seriesLinks;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getGenre() {
    return genre;
  }

  public String getContentName() {
    return contentName;
  }

  public Date getEndDate() {
    return endDate;
  }

  public Date getStartDate() {
    return startDate;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This write order is the parcel format. Each value must be read at the same position by the
    // Parcel constructor, so add or move fields in both places together.
    dest.writeString(this.contentId);
    dest.writeString(this.contentName);
    dest.writeParcelable(this.seriesLinks, 0);
    dest.writeString(this.subtitle);
    // Dates are written as Serializable objects, so a null date also reads back as null.
    dest.writeSerializable(this.startDate);
    dest.writeSerializable(this.endDate);
    dest.writeString(this.genre);
    dest.writeString(this.summary);
    dest.writeString(this.tagline);
    // Boolean and Double values go through writeValue, which records a type marker, so null
    // survives the trip where writeInt or writeDouble could not carry it.
    dest.writeValue(this.getIsAdult());
    dest.writeValue(this.getIsExpired());
    dest.writeValue(this.getIsRemoved());
    dest.writeValue(this.getDuration());
    dest.writeString(this.getYear());
    dest.writeValue(this.getIsReplayTv());
    dest.writeSerializable(this.getAvailableDate());
    dest.writeSerializable(this.getExpirationDate());
    dest.writeString(this.getId());
    dest.writeString(this.getTitle());
    dest.writeString(this.getSecondaryTitle());
    dest.writeString(this.getDescription());
    dest.writeString(this.getLongDescription());
    dest.writeString(this.getMedium());
    dest.writeParcelable(this.getCategories(), 0);
    dest.writeString(this.getParentalRating());
    dest.writeParcelable(this.getCast(), 0);
    dest.writeParcelable(this.getDirectors(), 0);
    dest.writeParcelable(this.getImages(), 0);
    dest.writeString(this.getParentId());
    dest.writeString(this.getRootId());
    dest.writeString(this.getVodType());
    dest.writeString(this.getVodSubType());
  }

  public DetailMedia(Parcel in) {
    // Java evaluates these arguments left to right, so each read takes the next value from the
    // parcel in writeToParcel order. Each list is read with the class loader of ParcelableList or
    // StringList so readParcelable can find the stored class. Only id, the eighteenth value, is
    // required: a null there throws NullPointerException through requireString.
    this(
        in.readString(),
        in.readString(),
        in.readParcelable(ParcelableList.class.getClassLoader()),
        in.readString(),
        (Date) in.readSerializable(),
        (Date) in.readSerializable(),
        in.readString(),
        in.readString(),
        in.readString(),
        (Boolean) in.readValue(Boolean.class.getClassLoader()),
        (Boolean) in.readValue(Boolean.class.getClassLoader()),
        (Boolean) in.readValue(Boolean.class.getClassLoader()),
        (Double) in.readValue(Double.class.getClassLoader()),
        in.readString(),
        (Boolean) in.readValue(Boolean.class.getClassLoader()),
        (Date) in.readSerializable(),
        (Date) in.readSerializable(),
        requireString(in.readString()),
        in.readString(),
        in.readString(),
        in.readString(),
        in.readString(),
        in.readString(),
        in.readParcelable(ParcelableList.class.getClassLoader()),
        in.readString(),
        in.readParcelable(StringList.class.getClassLoader()),
        in.readParcelable(StringList.class.getClassLoader()),
        in.readParcelable(ParcelableList.class.getClassLoader()),
        in.readString(),
        in.readString(),
        in.readString(),
        in.readString());
  }

  // Throws when a required string is missing from the parcel.
  private static String requireString(String value) {
    if (value == null) {
      Intrinsics.throwNpe();
    }
    return value;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  /**
   * Parcelable requires this public static CREATOR field; it hands parcels to the Parcel
   * constructor.
   */
  public static final Parcelable.Creator<DetailMedia> CREATOR = new DetailMediaCreator();

  static {
    // The companion instance is created but not kept.
    new Companion(null);
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
