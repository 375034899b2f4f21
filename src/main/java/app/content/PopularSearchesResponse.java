/*
 * Top-level value for a popular-searches reply: an immutable list of PopularSearchResponseEntry
 * items that PopularSearchesResponseAdapter builds from an entries array.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PopularSearchesResponse {
    public final List<PopularSearchResponseEntry> entries;

    public final List<PopularSearchResponseEntry> getEntries() {
        return this.entries;
    }

    public PopularSearchesResponse(List<PopularSearchResponseEntry> entries) {
        this.entries = entries;
    }

    @Override
    public String toString() {
        return "PopularSearchesResponse(entries=" + this.entries + ")";
    }

    /**
     * Delegates to the list's hashCode, or 0 when entries is null. equals compares the same single
     * field null-safely, so the two methods stay consistent.
     */
    @Override
    public int hashCode() {
        List<PopularSearchResponseEntry> entries = this.entries;
        return entries != null ? entries.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PopularSearchesResponse) {
                PopularSearchesResponse response = (PopularSearchesResponse)other;
                if (Intrinsics.areEqual(this.entries, response.entries)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
