/*
 * Holds one viewing bookmark as an immutable value: an id, playback offset and duration, play and
 * viewing state, completion and watched flags, the fraction of the item played, and a content
 * type. Instances come either from the constructor or from Companion.fromBookmark. That factory
 * reads a Bookmark, scales its duration by 1000, derives the played fraction and fills in a
 * fallback id and content type. equals, hashCode and toString cover all nine fields, so two
 * instances with the same values compare and hash alike.
 */
package app.bookmark;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkInfo {

    /**
     * Single shared Companion instance; callers reach the factory as
     * BookmarkInfo.Companion.fromBookmark.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public final String id;

    public final long offset;

    /**
     * When built by fromBookmark, this is the bookmark's duration times 1000, truncated to a whole
     * number.
     */
    public final long duration;

    public final String playState;

    public final boolean completed;

    /**
     * Nullable, unlike completed, so an unknown watched state stays distinct from false.
     */
    public final Boolean watched;

    public final String viewingState;

    /**
     * A ratio, not a percentage: fromBookmark gives 0.5 for an offset halfway through the scaled
     * duration.
     */
    public final float percentageWatched;

    public final String contentType;

    public final boolean isCompleted() {
        return this.completed;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final String getId() {
        return this.id;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final float getPercentageWatched() {
        return this.percentageWatched;
    }

    public final String getPlayState() {
        return this.playState;
    }

    public final String getViewingState() {
        return this.viewingState;
    }

    public final Boolean getWatched() {
        return this.watched;
    }

    public BookmarkInfo(String id, long offset, long duration, String playState, boolean completed, Boolean watched, String viewingState, float percentageWatched, String contentType) {
        this.id = id;
        this.offset = offset;
        this.duration = duration;
        this.playState = playState;
        this.completed = completed;
        this.watched = watched;
        this.viewingState = viewingState;
        this.percentageWatched = percentageWatched;
        this.contentType = contentType;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o){
            if(o instanceof BookmarkInfo){
                BookmarkInfo info = (BookmarkInfo) o;
                // Float.compare treats two NaN values as equal and 0.0f and -0.0f as different,
                // matching the floatToIntBits step in hashCode so equal objects hash alike.
                if(Intrinsics.areEqual(this.id, info.id) && this.offset == info.offset && this.duration == info.duration
                        && Intrinsics.areEqual(this.playState, info.playState) && this.completed == info.completed
                        && Intrinsics.areEqual(this.watched, info.watched) && Intrinsics.areEqual(this.viewingState, info.viewingState)
                        && Float.compare(this.percentageWatched, info.percentageWatched) == 0
                        && Intrinsics.areEqual(this.contentType, info.contentType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.id != null ? this.id.hashCode() : 0;
        // Each long is folded into an int by XOR-ing its high and low 32 bits; for offset 5 that
        // is 5 ^ 0 = 5.
        result = (result * 31 + (int)(this.offset ^ this.offset >>> 32)) * 31 + (int)(this.duration ^ this.duration >>> 32);
        result = result * 31 + (this.playState != null ? this.playState.hashCode() : 0);
        result = result * 31 + (this.completed ? 1 : 0);
        result = result * 31 + (this.watched != null ? this.watched.hashCode() : 0);
        result = result * 31 + (this.viewingState != null ? this.viewingState.hashCode() : 0);
        result = result * 31 + Float.floatToIntBits(this.percentageWatched);
        result = result * 31 + (this.contentType != null ? this.contentType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString(){
        return "BookmarkInfo(id=" + this.id + ", offset=" + this.offset + ", duration=" + this.duration + ", playState=" + this.playState + ", completed=" + this.completed + ", watched=" + this.watched + ", viewingState=" + this.viewingState + ", percentageWatched=" + this.percentageWatched + ", contentType=" + this.contentType + ")";
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Returns null when the bookmark has no duration or no offset.
        public final BookmarkInfo fromBookmark(Bookmark bookmark) {
            // A null duration yields null before any other field is read.
            Double duration = bookmark.getDuration();
            if(duration != null){
                // Multiplies by 1000 and drops any fraction when converting to long, so a duration
                // of 12.3456 becomes 12345.
                long durationValue = (long)(duration * 1000.0F);
                String listingId = bookmark.getListingId();
                // Falls back to the media item id when there is no listing id.
                String id = listingId == null ? bookmark.getMediaItemId() : listingId;
                // The id check runs before the offset check, so a bookmark with a duration but
                // neither a listing id nor a media item id throws NullPointerException even when
                // its offset is null.
                if(id == null){
                    Intrinsics.throwNpe();
                    throw null;
                }
                Long offset = bookmark.getOffset();
                if(offset != null){
                    long offsetValue = offset;
                    String playState = bookmark.getPlayState();
                    boolean completed = bookmark.getCompleted();
                    Boolean watched = bookmark.getWatched();
                    String viewingState = bookmark.getViewingState();
                    // Float division of the offset by the scaled duration: an offset of 60000 with
                    // a duration of 120.0 (scaled to 120000) gives 0.5. A zero duration does not
                    // throw here; it yields Infinity, or NaN when the offset is also zero.
                    float percentageWatched = (float) bookmark.getOffset() / durationValue;
                    String contentType = bookmark.getContentType();
                    // A missing content type is replaced by an empty string, so contentType is
                    // non-null on this path.
                    String contentTypeOrEmpty = contentType == null ? "" : contentType;
                    return new BookmarkInfo(id, offsetValue, durationValue, playState, completed, watched, viewingState, percentageWatched, contentTypeOrEmpty);
                }
                return null;
            }
            return null;
        }
    }
}
