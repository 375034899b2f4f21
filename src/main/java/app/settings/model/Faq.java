/*
 * Immutable holder for a list of FAQ entries, with equality and hashing based only on that list.
 */
package app.settings.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Faq {
    public final List<FaqEntry> entries;

    public final List<FaqEntry> getEntries() {
        return this.entries;
    }

    public Faq(List<FaqEntry> entries) {
        this.entries = entries;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Faq) {
                Faq other = (Faq)o;
                // areEqual treats two null lists as equal and otherwise defers to List.equals,
                // which compares the elements in order.
                if (Intrinsics.areEqual(this.entries, other.entries)) {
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
        List<FaqEntry> entryList = this.entries;
        // A null list hashes to 0, which fits the null case that equals treats as equal.
        return entryList != null ? entryList.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "FAQ(entries=" + this.entries + ")";
    }
}
