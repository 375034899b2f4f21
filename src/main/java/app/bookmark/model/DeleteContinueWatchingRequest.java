/*
 * Carries two lists of ids, show ids and title ids, as a value object whose equality and hash
 * depend on both lists. Either list may be null. equals and hashCode treat null as its own value
 * instead of failing on it, and the lists are kept exactly as passed.
 */
package app.bookmark.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeleteContinueWatchingRequest {
    public final List<String> showIds;

    public final List<String> titleIds;

    public DeleteContinueWatchingRequest(List<String> showIds, List<String> titleIds) {
        // No copy is made, so later changes to a passed list show up in this request and in its
        // hash.
        this.showIds = showIds;
        this.titleIds = titleIds;
    }

    public final List<String> getShowIds() {
        return this.showIds;
    }

    public final List<String> getTitleIds() {
        return this.titleIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DeleteContinueWatchingRequest) {
                DeleteContinueWatchingRequest other = (DeleteContinueWatchingRequest) o;
                if (Intrinsics.areEqual(this.showIds, other.showIds) && Intrinsics.areEqual(this.titleIds, other.titleIds)) {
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
        List<String> ids = this.showIds;
        // Example: an empty showIds and a null titleIds give 1 * 31 + 0 = 31, because an empty
        // List hashes to 1.
        int result = (ids != null ? ids.hashCode() : 0) * 31;
        ids = this.titleIds;
        return result + (ids != null ? ids.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MicroServiceDeleteContinueWatchingRequest(showIds=" + this.showIds + ", titleIds=" + this.titleIds + ")";
    }
}
