/*
 * Immutable value holding an image string, a name and a list of term id strings, with equals,
 * hashCode and toString all built over those three fields in that order. The constructor stores
 * each argument as given, with no null checks and no copy of the list, so the caller's list is the
 * one held. The JSON adapter in this package is what rejects missing fields.
 */
package app.personalization;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PersonalizationGenre {
    public final String image;
    public final String name;
    public final List<String> termIds;

    static {
        // Builds a Companion and keeps no reference to it; the Companion has no members beyond its
        // two constructors.
        new Companion(null);
    }

    public PersonalizationGenre(String image, String name, List<String> termIds) {
        this.image = image;
        this.name = name;
        this.termIds = termIds;
    }

    public final String getImage() {
        return image;
    }

    public final String getName() {
        return name;
    }

    public final List<String> getTermIds() {
        return termIds;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PersonalizationGenre) {
                PersonalizationGenre genre = (PersonalizationGenre) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // termIds follows List.equals, which compares elements in order.
                if (Intrinsics.areEqual(image, genre.image) && Intrinsics.areEqual(name, genre.name)
                        && Intrinsics.areEqual(termIds, genre.termIds)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String image = this.image;
        // Folds the fields with multiplier 31, null counting as 0: image "a" (hash 97) with the
        // other two null gives (97*31+0)*31+0 = 93217.
        int result = (image != null ? image.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        List<String> termIds = this.termIds;
        return result + (termIds != null ? termIds.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PersonalizationGenre(image=" + image + ", name=" + name + ", termIds=" + termIds + ")";
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
