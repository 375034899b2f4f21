/*
 * Wraps a single string id and bases equality, hashing and the text form on that id alone.
 */
package app.watchlist.model;

import kotlin.jvm.internal.Intrinsics;

public final class IdItem {

    public final String id;

    public IdItem(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }

    public boolean equals(Object source) {
        if (this == source) return true;
        if (source instanceof IdItem) {
            IdItem it = (IdItem) source;
            return Intrinsics.areEqual(this.id, it.id);
        } else {
            return false;
        }
    }

    public int hashCode() {
        String id = this.id;
        // A null id hashes to 0; otherwise the result is exactly the string's own hash.
        return id != null ? id.hashCode() : 0;
    }

    public String toString() {
        return "IdItem(id=" + this.id + ")";
    }
}
