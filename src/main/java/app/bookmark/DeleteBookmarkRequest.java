/*
 * Holds the filters of a bookmark delete request: a list of ids, completed and watched flags, and
 * a last-updated string, each of which may be null. A second constructor takes a bit mask, nulls
 * the flag and string arguments whose bits are set, then delegates to the main constructor. equals
 * and hashCode compare all four fields with null-safe equality.
 */
package app.bookmark;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeleteBookmarkRequest {
    public final List<String> byId;
    public final Boolean byCompleted;
    public final Boolean byWatched;
    /**
     * Kept as a string; no parsing or format check happens here.
     */
    public final String byLastUpdated;

    public final List<String> getById() {
        return this.byId;
    }

    public final Boolean getByCompleted() {
        return this.byCompleted;
    }

    public final Boolean getByWatched() {
        return this.byWatched;
    }

    public final String getByLastUpdated() {
        return this.byLastUpdated;
    }

    public DeleteBookmarkRequest(final List<String> byId, final Boolean byCompleted, final Boolean byWatched,
                                      final String byLastUpdated) {
        this.byId = byId;
        this.byCompleted = byCompleted;
        this.byWatched = byWatched;
        this.byLastUpdated = byLastUpdated;
    }

    // Default-arguments constructor: mask bits 2, 4 and 8 replace the optional values with null.
    public DeleteBookmarkRequest(final List byId, final Boolean byCompleted, final Boolean byWatched,
                                      final String byLastUpdated, final int mask, final DefaultConstructorMarker marker) {
        // Mask bit 2 nulls byCompleted, 4 nulls byWatched and 8 nulls byLastUpdated, so mask 6
        // keeps byId and byLastUpdated and drops both flags. No bit is tested for byId, so it is
        // passed through in every case.
        this(byId, (mask & 2) != 0 ? null : byCompleted, (mask & 4) != 0 ? null : byWatched,
                (mask & 8) != 0 ? null : byLastUpdated);
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof DeleteBookmarkRequest)) {
                return false;
            }

            final DeleteBookmarkRequest deleteBookmarkRequest = (DeleteBookmarkRequest) o;
            // Intrinsics.areEqual is a null-safe equals, so two requests with all four fields null
            // are equal.
            if (!Intrinsics.areEqual(this.byId, deleteBookmarkRequest.byId) || !Intrinsics.areEqual(this.byCompleted, deleteBookmarkRequest.byCompleted) || !Intrinsics.areEqual(this.byWatched, deleteBookmarkRequest.byWatched) || !Intrinsics.areEqual(this.byLastUpdated, deleteBookmarkRequest.byLastUpdated)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Holds the byLastUpdated term, left at 0 when that field is null.
        int hashCode = 0;
        final List<String> byId = this.byId;
        int n;
        if (byId != null) {
            n = byId.hashCode();
        }
        else {
            n = 0;
        }
        final Boolean byCompleted = this.byCompleted;
        int n2;
        if (byCompleted != null) {
            n2 = byCompleted.hashCode();
        }
        else {
            n2 = 0;
        }
        final Boolean byWatched = this.byWatched;
        int n3;
        if (byWatched != null) {
            n3 = byWatched.hashCode();
        }
        else {
            n3 = 0;
        }
        final String byLastUpdated = this.byLastUpdated;
        if (byLastUpdated != null) {
            hashCode = byLastUpdated.hashCode();
        }
        // Usual 31-multiplier combination; a request with every field null hashes to 0.
        return ((n * 31 + n2) * 31 + n3) * 31 + hashCode;
    }

    @Override
    public String toString() {
        return "DeleteBookmarkRequest(byId=" + this.byId + ", byCompleted=" + this.byCompleted + ", byWatched=" + this.byWatched + ", byLastUpdated=" + this.byLastUpdated + ")";
    }
}
