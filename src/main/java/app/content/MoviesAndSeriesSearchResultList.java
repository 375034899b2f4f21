/*
 * Wraps the list of movie and series hits as one immutable value, which
 * MoviesAndSeriesSearchResultListAdapter builds from an object holding an entries array.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MoviesAndSeriesSearchResultList {
    public final List<MoviesAndSeriesSearchResult> entries;

    public final List<MoviesAndSeriesSearchResult> getEntries() {
        return this.entries;
    }

    public MoviesAndSeriesSearchResultList(List<MoviesAndSeriesSearchResult> entries) {
        this.entries = entries;
    }

    @Override
    public String toString() {
        return "MoviesAndSeriesSearchResultList(entries=" + this.entries + ")";
    }

    /**
     * Equals the list's own hashCode, or 0 when entries is null. This matches equals, which also
     * compares only entries.
     */
    @Override
    public int hashCode() {
        List<MoviesAndSeriesSearchResult> entries = this.entries;
        return entries != null ? entries.hashCode() : 0;
    }

    /**
     * Two lists of results are equal when their entries lists are equal element by element, or
     * both null.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MoviesAndSeriesSearchResultList) {
                MoviesAndSeriesSearchResultList list = (MoviesAndSeriesSearchResultList)other;
                if (Intrinsics.areEqual(this.entries, list.entries)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
