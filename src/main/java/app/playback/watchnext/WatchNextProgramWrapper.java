/*
 * Pairs a tvprovider WatchNextProgram with its row id, playback position, duration, last
 * interaction time, browsable flag, internal provider id and an optional Bookmark. The second
 * constructor fills in bookmark from a bit mask. equals, hashCode and toString cover all eight
 * fields.
 */
package app.playback.watchnext;

import app.bookmark.Bookmark;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WatchNextProgramWrapper {
  public final androidx.tvprovider.media.tv.WatchNextProgram program;
  public final long id;
  public final long playbackPosition;
  public final long duration;
  public final long lastInteraction;
  public final boolean browsable;
  public final String internalProviderId;
  /**
   * This is the only non-final field, and it takes part in equals and hashCode. Reassigning it
   * while the wrapper sits in a hash-based collection changes its hash.
   */
  public Bookmark bookmark;

  public WatchNextProgramWrapper(androidx.tvprovider.media.tv.WatchNextProgram program, long id, long playbackPosition, long duration, long lastInteraction, boolean browsable, String internalProviderId, Bookmark bookmark) {
    this.program = program;
    this.id = id;
    this.playbackPosition = playbackPosition;
    this.duration = duration;
    this.lastInteraction = lastInteraction;
    this.browsable = browsable;
    this.internalProviderId = internalProviderId;
    this.bookmark = bookmark;
  }

  public final long getId() {
    return this.id;
  }

  public final androidx.tvprovider.media.tv.WatchNextProgram getProgram() {
    return this.program;
  }

  // Kotlin default-argument constructor: bookmark defaults to null
  public WatchNextProgramWrapper(androidx.tvprovider.media.tv.WatchNextProgram program, long id, long playbackPosition, long duration, long lastInteraction, boolean browsable, String internalProviderId, Bookmark bookmark, int mask, DefaultConstructorMarker marker) {
    // Bit 0x80 is the eighth parameter's bit. With mask 0x80, bookmark becomes null whatever was
    // passed; with mask 0, the given bookmark is kept. The marker argument is never read.
    this(program, id, playbackPosition, duration, lastInteraction, browsable, internalProviderId, (mask & 0x80) != 0 ? null : bookmark);
  }

  @Override
  public boolean equals(Object other) {
    if(this != other) {
      if(other instanceof WatchNextProgramWrapper) {
        WatchNextProgramWrapper wrapper = (WatchNextProgramWrapper)other;
        // Longs and the boolean are compared with ==. The program, provider id and bookmark are
        // compared null-safely with Intrinsics.areEqual.
        if(Intrinsics.areEqual(this.program, wrapper.program) && this.id == wrapper.id && this.playbackPosition == wrapper.playbackPosition && this.duration == wrapper.duration && this.lastInteraction == wrapper.lastInteraction && this.browsable == wrapper.browsable && Intrinsics.areEqual(this.internalProviderId, wrapper.internalProviderId) && Intrinsics.areEqual(this.bookmark, wrapper.bookmark)) {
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
    int result = (this.program != null ? this.program.hashCode() : 0) * 31;
    // Each long is folded into an int as (int)(x ^ x >>> 32), the same as Long.hashCode. For
    // example, id 5 gives 5, and -1 gives 0 because the high and low halves cancel.
    result = (result + (int)(this.id ^ this.id >>> 32)) * 31;
    result = (result + (int)(this.playbackPosition ^ this.playbackPosition >>> 32)) * 31;
    result = (result + (int)(this.duration ^ this.duration >>> 32)) * 31;
    result = (result + (int)(this.lastInteraction ^ this.lastInteraction >>> 32)) * 31;
    // browsable contributes 1 when true and 0 when false before the next multiply by 31.
    result = (result + (this.browsable ? 1 : 0)) * 31;
    result = (result + (this.internalProviderId != null ? this.internalProviderId.hashCode() : 0)) * 31;
    Bookmark bookmark = this.bookmark;
    return result + (bookmark != null ? bookmark.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "WatchNextProgramWrapper(program=" + this.program + ", id=" + this.id + ", playbackPosition=" + this.playbackPosition + ", duration=" + this.duration + ", lastInteraction=" + this.lastInteraction + ", browsable=" + this.browsable + ", internalProviderId=" + this.internalProviderId + ", bookmark=" + this.bookmark + ")";
  }
}
