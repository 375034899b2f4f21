/*
 * Holds one schedule listing as an immutable value of sixteen fields and moves it through Android
 * parcels and copy calls. Objects come from the full constructor, from the bitmask constructor
 * that nulls chosen optional arguments, or from the Parcel constructor, which must read fields in
 * exactly the order writeToParcel writes them. listingId and stationId are read back through
 * readRequiredString, so a parcel holding null for either fails instead of giving a null field.
 * equals, hashCode and toString cover every field, and getDurationSeconds and the two blackout
 * checks derive values from the stored fields.
 */
package app.drm.status;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.ParcelableList;
import app.common.data.StringList;
import app.guide.model.AudioTrack;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Listing implements Parcelable {
  public final Long actualEndTime;
  public final Long actualStartTime;
  public final ParcelableList<AudioTrack> audioTracks;
  public final StringList blackouts;
  /**
   * getDurationSeconds treats endTime minus startTime as milliseconds.
   */
  public final Long endTime;
  public final Long expirationDate;
  public final String listingId;
  public final String mediaGroupId;
  public final String parentId;
  public final VodItem program;
  public final Boolean replayTvAvailable;
  /**
   * Android reads this static field to rebuild Listing objects from a parcel; it delegates to
   * ListingCreator, which calls the Parcel constructor.
   */
  public static final Creator<Listing> CREATOR;

  static {
    // The Companion instance is created and discarded here; it holds no state.
    new Companion(null);
    CREATOR = new ListingCreator();
  }

  public final String rootId;
  public final String scCridImi;
  public final Long startTime;
  public final String stationId;
  public final StringList subtitleLanguages;

  /**
   * Stores each argument as given with no checks; listingId and stationId are required only by the
   * parcel and JSON readers.
   */
  public Listing(String listingId, StringList subtitleLanguages, ParcelableList<AudioTrack> audioTracks, Long startTime, Long endTime, Long actualStartTime, Long actualEndTime, Long expirationDate, String stationId, Boolean replayTvAvailable, VodItem program, String rootId, String parentId, String mediaGroupId, StringList blackouts, String scCridImi) {
    this.listingId = listingId;
    this.subtitleLanguages = subtitleLanguages;
    this.audioTracks = audioTracks;
    this.startTime = startTime;
    this.endTime = endTime;
    this.actualStartTime = actualStartTime;
    this.actualEndTime = actualEndTime;
    this.expirationDate = expirationDate;
    this.stationId = stationId;
    this.replayTvAvailable = replayTvAvailable;
    this.program = program;
    this.rootId = rootId;
    this.parentId = parentId;
    this.mediaGroupId = mediaGroupId;
    this.blackouts = blackouts;
    this.scCridImi = scCridImi;
  }

  // Each set bit of mask replaces the matching optional argument with null.
  public Listing(String listingId, StringList subtitleLanguages, ParcelableList audioTracks, Long startTime, Long endTime, Long actualStartTime, Long actualEndTime, Long expirationDate, String stationId, Boolean replayTvAvailable, VodItem program, String rootId, String parentId, String mediaGroupId, StringList blackouts, String scCridImi, int mask, DefaultConstructorMarker marker) {
    // A bit's value follows argument position, bit 1<<n matching the (n+1)th argument, so mask
    // 0x0C = 0x4|0x8 nulls audioTracks and startTime. Bits 0x1 and 0x100 are never tested, so
    // listingId and stationId always pass through unchanged.
    this(listingId, (mask & 2) != 0 ? null : subtitleLanguages, (mask & 4) != 0 ? null : audioTracks, (mask & 8) != 0 ? null : startTime,
        (mask & 0x10) != 0 ? null : endTime, (mask & 0x20) != 0 ? null : actualStartTime, (mask & 0x40) != 0 ? null : actualEndTime,
        (mask & 0x80) != 0 ? null : expirationDate, stationId, (mask & 0x200) != 0 ? null : replayTvAvailable, (mask & 0x400) != 0 ? null : program,
        (mask & 0x800) != 0 ? null : rootId, (mask & 0x1000) != 0 ? null : parentId, (mask & 0x2000) != 0 ? null : mediaGroupId,
        (mask & 0x4000) != 0 ? null : blackouts, (mask & 0x8000) != 0 ? null : scCridImi);
  }

  /**
   * Reads in the same order writeToParcel writes; changing one side without the other shifts every
   * later field. Boxed numbers and the Boolean come back through readValue, which restores the
   * null or boxed value that writeValue stored.
   */
  public Listing(Parcel parcel) {
    this(readRequiredString(parcel),
        (StringList) parcel.readParcelable(StringList.class.getClassLoader()),
        (ParcelableList) parcel.readParcelable(ParcelableList.class.getClassLoader()),
        (Long) parcel.readValue(long.class.getClassLoader()),
        (Long) parcel.readValue(long.class.getClassLoader()),
        (Long) parcel.readValue(long.class.getClassLoader()),
        (Long) parcel.readValue(long.class.getClassLoader()),
        (Long) parcel.readValue(long.class.getClassLoader()),
        readRequiredString(parcel),
        (Boolean) parcel.readValue(boolean.class.getClassLoader()),
        (VodItem) parcel.readParcelable(VodItem.class.getClassLoader()),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        (StringList) parcel.readParcelable(StringList.class.getClassLoader()),
        parcel.readString());
  }

  /**
   * Returns the next string, or throws a NullPointerException through Intrinsics when the parcel
   * holds null there.
   */
  private static String readRequiredString(Parcel parcel) {
    String value = parcel.readString();
    if (value == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    return value;
  }

  // Arguments whose bit is set in mask are taken from the given listing.
  public static Listing copyWithDefaults(Listing listing, String listingId, StringList subtitleLanguages, ParcelableList audioTracks, Long startTime, Long endTime, Long actualStartTime, Long actualEndTime, Long expirationDate, String stationId, Boolean replayTvAvailable, VodItem program, String rootId, String parentId, String mediaGroupId, StringList blackouts, String scCridImi, int mask, Object marker) {
    // Bits run by argument position from 0x1 for listingId to 0x8000 for scCridImi, including
    // 0x100 for stationId, which the masked constructor skips. Example: mask 0xFFF7 keeps every
    // field of listing except startTime, which takes the passed value. marker is never read.
    return listing.copy((mask & 1) != 0 ? listing.listingId : listingId, (mask & 2) != 0 ? listing.subtitleLanguages : subtitleLanguages,
        (mask & 4) != 0 ? listing.audioTracks : audioTracks, (mask & 8) != 0 ? listing.startTime : startTime,
        (mask & 0x10) != 0 ? listing.endTime : endTime, (mask & 0x20) != 0 ? listing.actualStartTime : actualStartTime,
        (mask & 0x40) != 0 ? listing.actualEndTime : actualEndTime, (mask & 0x80) != 0 ? listing.expirationDate : expirationDate,
        (mask & 0x100) != 0 ? listing.stationId : stationId, (mask & 0x200) != 0 ? listing.replayTvAvailable : replayTvAvailable,
        (mask & 0x400) != 0 ? listing.program : program, (mask & 0x800) != 0 ? listing.rootId : rootId,
        (mask & 0x1000) != 0 ? listing.parentId : parentId, (mask & 0x2000) != 0 ? listing.mediaGroupId : mediaGroupId,
        (mask & 0x4000) != 0 ? listing.blackouts : blackouts, (mask & 0x8000) != 0 ? listing.scCridImi : scCridImi);
  }

  /**
   * Passes every argument straight to the full constructor, so lists and the program object are
   * shared with the caller, not duplicated.
   */
  public final Listing copy(String listingId, StringList subtitleLanguages, ParcelableList<AudioTrack> audioTracks, Long startTime, Long endTime, Long actualStartTime, Long actualEndTime, Long expirationDate, String stationId, Boolean replayTvAvailable, VodItem program, String rootId, String parentId, String mediaGroupId, StringList blackouts, String scCridImi) {
    return new Listing(listingId, subtitleLanguages, audioTracks, startTime, endTime, actualStartTime, actualEndTime, expirationDate, stationId, replayTvAvailable, program, rootId, parentId, mediaGroupId, blackouts, scCridImi);
  }

  // The program's duration, else the scheduled span in seconds.
  public final Double getDurationSeconds() {
    // The program's own duration wins; the fallback runs only when program is null or its
    // getDuration returns null.
    VodItem vodItem = this.program;
    Double duration = vodItem != null ? vodItem.getDuration() : null;
    if (duration == null) {
      Long end = this.endTime;
      // Both scheduled times must be present; with either missing the method returns null.
      if (end != null && this.startTime != null) {
        // The span is subtracted as long milliseconds, divided as float, then widened: start
        // 1,000,000 and end 4,600,000 give 3,600,000 / 1000 = 3600.0. An end before the start
        // gives a negative result.
        duration = (double) ((end - this.startTime) / 1000.0f);
      }
    }
    return duration;
  }

  public final Long getActualEndTime() {
    return this.actualEndTime;
  }

  public final Long getActualStartTime() {
    return this.actualStartTime;
  }

  public final ParcelableList<AudioTrack> getAudioTracks() {
    return this.audioTracks;
  }

  public final StringList getBlackouts() {
    return this.blackouts;
  }

  // Any blackout entry at all keeps the listing from playing.
  public final boolean hasBlackout() {
    // A null list and an empty list both count as no blackout.
    return this.blackouts != null && !this.blackouts.isEmpty();
  }

  public final Long getEndTime() {
    return this.endTime;
  }

  public final Long getExpirationDate() {
    return this.expirationDate;
  }

  public final String getListingId() {
    return this.listingId;
  }

  public final String getMediaGroupId() {
    return this.mediaGroupId;
  }

  public final String getParentId() {
    return this.parentId;
  }

  public final VodItem getProgram() {
    return this.program;
  }

  public final Boolean getReplayTvAvailable() {
    return this.replayTvAvailable;
  }

  public final String getRootId() {
    return this.rootId;
  }

  public final String getScCridImi() {
    return this.scCridImi;
  }

  public final Long getStartTime() {
    return this.startTime;
  }

  public final String getStationId() {
    return this.stationId;
  }

  public final StringList getSubtitleLanguages() {
    return this.subtitleLanguages;
  }

  /**
   * Unlike hasBlackout, true only when the blackout list contains this one exact entry; a null
   * list gives false.
   */
  public final boolean hasOrionBlackout() {
    StringList stringList = this.blackouts;
    return stringList != null && stringList.contains("Orion");
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // This order is the parcel layout that Listing(Parcel) reads back. Strings use writeString,
    // nested objects writeParcelable with flags 0, and boxed numbers and the Boolean writeValue so
    // that nulls survive the trip.
    parcel.writeString(this.listingId);
    parcel.writeParcelable(this.subtitleLanguages, 0);
    parcel.writeParcelable(this.audioTracks, 0);
    parcel.writeValue(this.startTime);
    parcel.writeValue(this.endTime);
    parcel.writeValue(this.actualStartTime);
    parcel.writeValue(this.actualEndTime);
    parcel.writeValue(this.expirationDate);
    parcel.writeString(this.stationId);
    parcel.writeValue(this.replayTvAvailable);
    parcel.writeParcelable(this.program, 0);
    parcel.writeString(this.rootId);
    parcel.writeString(this.parentId);
    parcel.writeString(this.mediaGroupId);
    parcel.writeParcelable(this.blackouts, 0);
    parcel.writeString(this.scCridImi);
  }

  @Override
  public boolean equals(Object o) {
    // The same reference short-circuits to true; otherwise a non-Listing gives false, and a
    // Listing must match on all sixteen fields under null-safe Intrinsics.areEqual.
    if (this != o) {
      if (o instanceof Listing) {
        Listing listing = (Listing) o;
        if (Intrinsics.areEqual(listingId, listing.listingId) && Intrinsics.areEqual(subtitleLanguages, listing.subtitleLanguages)
            && Intrinsics.areEqual(audioTracks, listing.audioTracks) && Intrinsics.areEqual(startTime, listing.startTime)
            && Intrinsics.areEqual(endTime, listing.endTime) && Intrinsics.areEqual(actualStartTime, listing.actualStartTime)
            && Intrinsics.areEqual(actualEndTime, listing.actualEndTime) && Intrinsics.areEqual(expirationDate, listing.expirationDate)
            && Intrinsics.areEqual(stationId, listing.stationId) && Intrinsics.areEqual(replayTvAvailable, listing.replayTvAvailable)
            && Intrinsics.areEqual(program, listing.program) && Intrinsics.areEqual(rootId, listing.rootId)
            && Intrinsics.areEqual(parentId, listing.parentId) && Intrinsics.areEqual(mediaGroupId, listing.mediaGroupId)
            && Intrinsics.areEqual(blackouts, listing.blackouts) && Intrinsics.areEqual(scCridImi, listing.scCridImi)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same sixteen fields that equals compares, with multiplier 31 and 0 for null, so
    // equal listings hash equally; int overflow simply wraps.
    int result = listingId != null ? listingId.hashCode() : 0;
    result = result * 31 + (subtitleLanguages != null ? subtitleLanguages.hashCode() : 0);
    result = result * 31 + (audioTracks != null ? audioTracks.hashCode() : 0);
    result = result * 31 + (startTime != null ? startTime.hashCode() : 0);
    result = result * 31 + (endTime != null ? endTime.hashCode() : 0);
    result = result * 31 + (actualStartTime != null ? actualStartTime.hashCode() : 0);
    result = result * 31 + (actualEndTime != null ? actualEndTime.hashCode() : 0);
    result = result * 31 + (expirationDate != null ? expirationDate.hashCode() : 0);
    result = result * 31 + (stationId != null ? stationId.hashCode() : 0);
    result = result * 31 + (replayTvAvailable != null ? replayTvAvailable.hashCode() : 0);
    result = result * 31 + (program != null ? program.hashCode() : 0);
    result = result * 31 + (rootId != null ? rootId.hashCode() : 0);
    result = result * 31 + (parentId != null ? parentId.hashCode() : 0);
    result = result * 31 + (mediaGroupId != null ? mediaGroupId.hashCode() : 0);
    result = result * 31 + (blackouts != null ? blackouts.hashCode() : 0);
    result = result * 31 + (scCridImi != null ? scCridImi.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels listingId as id, the same key the JSON adapter uses.
    return "Listing(id=" + listingId + ", subtitleLanguages=" + subtitleLanguages + ", audioTracks=" + audioTracks + ", startTime=" + startTime
        + ", endTime=" + endTime + ", actualStartTime=" + actualStartTime + ", actualEndTime=" + actualEndTime + ", expirationDate=" + expirationDate
        + ", stationId=" + stationId + ", replayTvAvailable=" + replayTvAvailable + ", program=" + program + ", rootId=" + rootId + ", parentId="
        + parentId + ", mediaGroupId=" + mediaGroupId + ", blackouts=" + blackouts + ", scCridImi=" + scCridImi + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

}
