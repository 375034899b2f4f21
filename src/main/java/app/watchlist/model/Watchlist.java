/*
 * Holds a watchlist's two optional counts, its optional name and description, and its list of
 * WatchlistEntry values. Every field may be null at this level, since only the adapter insists on
 * entries, and only when reading. Equality, hashing and the text form cover all five fields in
 * declaration order.
 */
package app.watchlist.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Watchlist {

    /**
     * Boxed, so a count that is absent from the data can be null rather than 0.
     */
    public final Long entryCount;

    public final Long totalResults;

    public final String name;

    public final String description;

    public final List<WatchlistEntry> entries;

    public final String getDescription() {
        return description;
    }

    public final List<WatchlistEntry> getEntries() {
        return entries;
    }

    public final Long getEntryCount() {
        return entryCount;
    }

    public final String getName() {
        return name;
    }

    public final Long getTotalResults() {
        return totalResults;
    }

    public Watchlist(Long entryCount, Long totalResults, String name, String description, List<WatchlistEntry> entries) {
        this.entryCount = entryCount;
        this.totalResults = totalResults;
        this.name = name;
        this.description = description;
        this.entries = entries;
    }

    public boolean equals(Object source) {
        if (this == source) return true;
        if (source instanceof Watchlist) {
            Watchlist it = (Watchlist) source;
            // Counts compare by Long.equals, so equal values in separate boxes match, while a null
            // count matches only another null.
            return Intrinsics.areEqual(this.entryCount, it.entryCount) && Intrinsics.areEqual(this.totalResults, it.totalResults) && Intrinsics.areEqual(this.name, it.name) && Intrinsics.areEqual(this.description, it.description) && Intrinsics.areEqual(this.entries, it.entries);
        } else {
            return false;
        }
    }

    public int hashCode() {
        Long entryCount = this.entryCount;
        // Long.hashCode folds the high and low 32 bits together; with entryCount 3 and every other
        // field null, p1 = 93 and the result is 93*31^3 = 2770563.
        int p1 = (entryCount != null ? entryCount.hashCode() : 0) * 31;
        Long totalResults = this.totalResults;
        int p2 = (p1 + (totalResults != null ? totalResults.hashCode() : 0)) * 31;
        String name = this.name;
        int p3 = (p2 + (name != null ? name.hashCode() : 0)) * 31;
        String description = this.description;
        int p4 = (p3 + (description != null ? description.hashCode() : 0)) * 31;
        List<WatchlistEntry> entries = this.entries;
        return p4 + (entries != null ? entries.hashCode() : 0);
    }

    public String toString() {
        return "Watchlist(entryCount=" + this.entryCount + ", totalResults=" + this.totalResults + ", name=" + this.name + ", description=" + this.description + ", entries=" + this.entries + ")";
    }
}
