/*
 * Pairs a document type string with its EntryContent as one popular-search entry.
 * PopularSearchResponseEntryAdapter requires both when reading JSON, and PopularSearchesResponse
 * holds a list of these entries.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class PopularSearchResponseEntry {
    public final String documentType;
    public final EntryContent content;

    public final String getDocumentType() {
        return this.documentType;
    }

    public final EntryContent getContent() {
        return this.content;
    }

    public PopularSearchResponseEntry(String documentType, EntryContent content) {
        this.documentType = documentType;
        this.content = content;
    }

    @Override
    public String toString() {
        return "PopularSearchResponseEntry(documentType=" + this.documentType + ", content=" + this.content + ")";
    }

    /**
     * Combines the two fields as hash(documentType) * 31 + hash(content), using 0 for null. For
     * documentType "a" (hash 97) and a null content, the result is 97 * 31 = 3007.
     */
    @Override
    public int hashCode() {
        String documentType = this.documentType;
        int result = (documentType != null ? documentType.hashCode() : 0) * 31;
        EntryContent content = this.content;
        return result + (content != null ? content.hashCode() : 0);
    }

    /**
     * Equal only when both fields match under null-safe comparison.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PopularSearchResponseEntry) {
                PopularSearchResponseEntry entry = (PopularSearchResponseEntry)other;
                if (Intrinsics.areEqual(this.documentType, entry.documentType) && Intrinsics.areEqual(this.content, entry.content)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
