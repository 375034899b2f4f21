/*
 * An immutable value holding the identifiers and title of one program, along with the ProgramType
 * that says which kind it is. Getters exist for five of the fields; type, recordingId and
 * stationId are read through the public fields. equals, hashCode and toString cover all eight
 * fields, so two instances with the same values are interchangeable as map keys.
 */
package app.playback.watchnext;

import kotlin.jvm.internal.Intrinsics;

public final class LauncherProgramData {
  public final ProgramType type;
  public final String mediaItemId;
  public final String mediaGroupId;
  public final String title;
  public final String assetType;
  public final String recordingId;
  public final String stationId;
  public final String serviceId;

  public LauncherProgramData(ProgramType type, String mediaItemId, String mediaGroupId, String title, String assetType, String recordingId, String stationId, String serviceId) {
    this.type = type;
    this.mediaItemId = mediaItemId;
    this.mediaGroupId = mediaGroupId;
    this.title = title;
    this.assetType = assetType;
    this.recordingId = recordingId;
    this.stationId = stationId;
    this.serviceId = serviceId;
  }

  public final String getAssetType() {
    return this.assetType;
  }

  public final String getMediaGroupId() {
    return this.mediaGroupId;
  }

  public final String getMediaItemId() {
    return this.mediaItemId;
  }

  public final String getServiceId() {
    return this.serviceId;
  }

  public final String getTitle() {
    return this.title;
  }

  @Override
  public boolean equals(Object other) {
    if(this != other) {
      if(other instanceof LauncherProgramData) {
        LauncherProgramData data = (LauncherProgramData)other;
        // Intrinsics.areEqual is null-safe: two nulls count as equal, and a null against a
        // non-null value counts as unequal. The result is true only when all eight fields match.
        if(Intrinsics.areEqual(this.type, data.type) && Intrinsics.areEqual(this.mediaItemId, data.mediaItemId) && Intrinsics.areEqual(this.mediaGroupId, data.mediaGroupId) && Intrinsics.areEqual(this.title, data.title) && Intrinsics.areEqual(this.assetType, data.assetType) && Intrinsics.areEqual(this.recordingId, data.recordingId) && Intrinsics.areEqual(this.stationId, data.stationId) && Intrinsics.areEqual(this.serviceId, data.serviceId)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Each field adds its hash, or 0 when null, and the running total is then multiplied by 31.
    // For example, when only type is set, with hash h, the result is h*31^7, since seven
    // multiplications follow it. When every field is null the result is 0.
    int result = (this.type != null ? this.type.hashCode() : 0) * 31;
    result = (result + (this.mediaItemId != null ? this.mediaItemId.hashCode() : 0)) * 31;
    result = (result + (this.mediaGroupId != null ? this.mediaGroupId.hashCode() : 0)) * 31;
    result = (result + (this.title != null ? this.title.hashCode() : 0)) * 31;
    result = (result + (this.assetType != null ? this.assetType.hashCode() : 0)) * 31;
    result = (result + (this.recordingId != null ? this.recordingId.hashCode() : 0)) * 31;
    result = (result + (this.stationId != null ? this.stationId.hashCode() : 0)) * 31;
    return result + (this.serviceId != null ? this.serviceId.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Null fields print as the text "null".
    return "LauncherProgramData(type=" + this.type + ", mediaItemId=" + this.mediaItemId + ", mediaGroupId=" + this.mediaGroupId + ", title=" + this.title + ", assetType=" + this.assetType + ", recordingId=" + this.recordingId + ", stationId=" + this.stationId + ", serviceId=" + this.serviceId + ")";
  }
}
