/*
 * Compact, parcelable summary of a media item: id, title, images, series links, credits, type
 * labels, station, root id, medium and three flags. Companion.createMediaGroup builds one from a
 * DetailMedia and refuses a detail that has no id or no medium. writeToParcel and the Parcel
 * constructor share one fixed field order, so instances can cross Android components. equals,
 * hashCode and toString cover all 14 fields, so two groups are equal only when every field
 * matches.
 */
package app.media.detail;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import app.common.data.ParcelableListsKt;
import app.common.data.StringList;
import app.common.data.StringListsKt;
import app.guide.model.Image;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailMediaGroup implements Parcelable {
  public final String id;

  public final String title;

  public final ParcelableList<Image> images;

  public final ParcelableList<SeriesMap> seriesLinks;
  public final StringList cast;
  public final StringList directors;
  public final String vodType;
  public final String vodSubType;
  public final String stationId;
  public final String rootId;

  public final String medium;

  /**
   * These flags are nullable Booleans, so each has three states: true, false and unknown.
   */
  public final Boolean isAdult;

  public final Boolean isExpired;

  public final Boolean isRemoved;

  /**
   * This constructor accepts null for every argument, including id and medium. Only the Parcel
   * constructor and createMediaGroup insist on those two.
   */
  public DetailMediaGroup(
      String id,
      String title,
      ParcelableList<Image> images,
      ParcelableList<SeriesMap> seriesLinks,
      StringList cast,
      StringList directors,
      String vodType,
      String vodSubType,
      String stationId,
      String rootId,
      String medium,
      Boolean isAdult,
      Boolean isExpired,
      Boolean isRemoved) {
    this.id = id;
    this.title = title;
    this.images = images;
    this.seriesLinks = seriesLinks;
    this.cast = cast;
    this.directors = directors;
    this.vodType = vodType;
    this.vodSubType = vodSubType;
    this.stationId = stationId;
    this.rootId = rootId;
    this.medium = medium;
    this.isAdult = isAdult;
    this.isExpired = isExpired;
    this.isRemoved = isRemoved;
  }

  public StringList getCast()
  {
    return cast;
  }

  public StringList getDirectors()
  {
    return directors;
  }

  public String getId() {
    return id;
  }

  public ParcelableList<Image> getImages() {
    return images;
  }

  public String getMedium() {
    return medium;
  }

  public String getRootId() {
    return rootId;
  }

  public ParcelableList<SeriesMap> getSeriesLinks() {
    return seriesLinks;
  }

  public String getStationId() {
    return stationId;
  }

  public String getTitle()
  {
    return title;
  }

  public String getVodSubType()
  {
    return vodSubType;
  }

  public String getVodType()
  {
    return vodType;
  }

  public Boolean getIsAdult()
  {
    return isAdult;
  }

  public Boolean getIsExpired()
  {
    return isExpired;
  }

  public Boolean getIsRemoved()
  {
    return isRemoved;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The field order here is the parcel format and must match the Parcel constructor exactly. The
    // three Boolean flags use writeValue so that null is kept.
    dest.writeString(this.id);
    dest.writeString(this.title);
    dest.writeParcelable(this.images, 0);
    dest.writeParcelable(this.seriesLinks, 0);
    dest.writeParcelable(this.cast, 0);
    dest.writeParcelable(this.directors, 0);
    dest.writeString(this.vodType);
    dest.writeString(this.vodSubType);
    dest.writeString(this.stationId);
    dest.writeString(this.rootId);
    dest.writeString(this.medium);
    dest.writeValue(this.isAdult);
    dest.writeValue(this.isExpired);
    dest.writeValue(this.isRemoved);
  }

  /**
   * Reads in writeToParcel order. id and medium are required: a null for either throws
   * NullPointerException and no object is built, while every other field may come back null.
   */
  public DetailMediaGroup(Parcel in) {
    String id = in.readString();
    if (id == null) {
      Intrinsics.throwNpe();
    }
    this.id = id;
    this.title = in.readString();
    // The class loader lets readParcelable find the list class that was written.
    this.images = in.readParcelable(ParcelableList.class.getClassLoader());
    this.seriesLinks = in.readParcelable(ParcelableList.class.getClassLoader());
    this.cast = in.readParcelable(StringList.class.getClassLoader());
    this.directors = in.readParcelable(StringList.class.getClassLoader());
    this.vodType = in.readString();
    this.vodSubType = in.readString();
    this.stationId = in.readString();
    this.rootId = in.readString();
    String medium = in.readString();
    if (medium == null) {
      Intrinsics.throwNpe();
    }
    this.medium = medium;
    this.isAdult = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.isExpired = (Boolean) in.readValue(Boolean.class.getClassLoader());
    this.isRemoved = (Boolean) in.readValue(Boolean.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  /**
   * Parcelable requires this public static CREATOR; it routes parcels to the Parcel constructor.
   */
  public static final Parcelable.Creator<DetailMediaGroup> CREATOR = new DetailMediaGroupCreator();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DetailMediaGroup)) return false;
    DetailMediaGroup that = (DetailMediaGroup) other;
    // Intrinsics.areEqual compares without failing on null, so two null fields count as equal, and
    // a null never equals a value.
    return Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual(title, that.title)
        && Intrinsics.areEqual(images, that.images) && Intrinsics.areEqual(seriesLinks, that.seriesLinks)
        && Intrinsics.areEqual(cast, that.cast)
        && Intrinsics.areEqual(directors, that.directors) && Intrinsics.areEqual(vodType, that.vodType)
        && Intrinsics.areEqual(vodSubType, that.vodSubType) && Intrinsics.areEqual(stationId, that.stationId)
        && Intrinsics.areEqual(rootId, that.rootId) && Intrinsics.areEqual(medium, that.medium)
        && Intrinsics.areEqual(isAdult, that.isAdult) && Intrinsics.areEqual(isExpired, that.isExpired)
        && Intrinsics.areEqual(isRemoved, that.isRemoved);
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier chain over all 14 fields, with null counted as 0. Example with id
    // "A", title "B" and the rest null: 65, then 65 * 31 + 66 = 2081. Each later step multiplies
    // by 31 and adds 0, and int overflow wraps silently.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (images != null ? images.hashCode() : 0);
    result = 31 * result + (seriesLinks != null ? seriesLinks.hashCode() : 0);
    result = 31 * result + (cast != null ? cast.hashCode() : 0);
    result = 31 * result + (directors != null ? directors.hashCode() : 0);
    result = 31 * result + (vodType != null ? vodType.hashCode() : 0);
    result = 31 * result + (vodSubType != null ? vodSubType.hashCode() : 0);
    result = 31 * result + (stationId != null ? stationId.hashCode() : 0);
    result = 31 * result + (rootId != null ? rootId.hashCode() : 0);
    result = 31 * result + (medium != null ? medium.hashCode() : 0);
    result = 31 * result + (isAdult != null ? isAdult.hashCode() : 0);
    result = 31 * result + (isExpired != null ? isExpired.hashCode() : 0);
    result = 31 * result + (isRemoved != null ? isRemoved.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailMediaGroup(id=" + id + ", title=" + title + ", images=" + images
        + ", seriesLinks=" + seriesLinks + ", cast=" + cast + ", directors=" + directors
        + ", vodType=" + vodType + ", vodSubType=" + vodSubType + ", stationId=" + stationId
        + ", rootId=" + rootId + ", medium=" + medium + ", isAdult=" + isAdult + ", isExpired="
        + isExpired + ", isRemoved=" + isRemoved + ")";
  }

  /**
   * Shared instance through which callers reach createMediaGroup.
   */
  public static final Companion COMPANION = new Companion(null);

  /**
   * Holds the factory method. Its marker constructor only forwards to the no-argument one.
   */
  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Builds a group from a DetailMedia field by field. Because id and medium are checked here,
     * every group built this way has the two values the Parcel constructor requires, so it parcels
     * and reads back without that constructor's NullPointerException.
     */
    public DetailMediaGroup createMediaGroup(DetailMedia detail) {
      String id = detail.getId();
      if (id == null) {
        // Thrown before any other field is read, so a detail without an id fails at once.
        throw new IllegalStateException("Media groups without an id are malformed");
      }
      String title = detail.getTitle();
      ParcelableList<Image> images = detail.getImages();
      // Each list goes through asParcelableList or asStringList only when present, so a missing
      // list stays null instead of failing.
      ParcelableList<Image> groupImages =
          images != null ? ParcelableListsKt.asParcelableList(images) : null;
      ParcelableList<SeriesMap> seriesLinks = detail.getSeriesLinks();
      ParcelableList<SeriesMap> groupSeriesLinks =
          seriesLinks != null ? ParcelableListsKt.asParcelableList(seriesLinks) : null;
      StringList cast = detail.getCast();
      StringList groupCast = cast != null ? StringListsKt.asStringList(cast) : null;
      StringList directors = detail.getDirectors();
      StringList groupDirectors = directors != null ? StringListsKt.asStringList(directors) : null;
      String vodType = detail.getVodType();
      String vodSubType = detail.getVodSubType();
      String stationId = detail.getSubtitle();
      String rootId = detail.getRootId();
      String medium = detail.getMedium();
      if (medium == null) {
        throw new IllegalStateException("Cannot createMediaGroup media detail for unknown medium");
      }
      // The flags pass through unchanged, so a null flag on the detail stays null on the group.
      return new DetailMediaGroup(
          id,
          title,
          groupImages,
          groupSeriesLinks,
          groupCast,
          groupDirectors,
          vodType,
          vodSubType,
          stationId,
          rootId,
          medium,
          detail.getIsAdult(),
          detail.getIsExpired(),
          detail.getIsRemoved());
    }
  }
}
