/*
 * Holds a pair of counts, movies and TV items, as nullable Long values with value-based equals,
 * hashCode and toString.
 */
package categories;

import kotlin.jvm.internal.Intrinsics;

public final class MediaCounts {
    /**
     * Null when the count is absent, which equals treats as different from zero.
     */
    public final Long movieCount;

    public final Long tvCount;

    public final Long getMovieCount() {
        return this.movieCount;
    }

    public final Long getTvCount() {
        return this.tvCount;
    }

    public MediaCounts(final Long movieCount, final Long tvCount) {
        this.movieCount = movieCount;
        this.tvCount = tvCount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof MediaCounts)) {
                return false;
            }

            final MediaCounts mediaCounts = (MediaCounts) o;
            // Null-safe comparison, so two instances with both counts null are equal.
            if (!Intrinsics.areEqual(this.movieCount, mediaCounts.movieCount) || !Intrinsics.areEqual(this.tvCount, mediaCounts.tvCount)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        final Long movieCount = this.movieCount;
        int hashCode = 0;
        int n;
        if (movieCount != null) {
            n = movieCount.hashCode();
        }
        else {
            n = 0;
        }
        final Long tvCount = this.tvCount;
        if (tvCount != null) {
            hashCode = tvCount.hashCode();
        }
        // For movieCount 2 and tvCount null this gives 2 * 31 + 0 = 62, since Long.hashCode of a
        // small non-negative value is the value itself.
        return n * 31 + hashCode;
    }

    @Override
    public String toString() {
        return "MediaCounts(Movie=" + this.movieCount + ", TV=" + this.tvCount + ")";
    }
}
