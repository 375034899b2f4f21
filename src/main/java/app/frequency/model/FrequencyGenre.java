/*
 * Immutable holder for a single HTML genre value, which may be null. equals and hashCode use only
 * that value, so two null genres are equal and a null genre hashes to 0.
 */
package app.frequency.model;

import app.json2.HtmlText;
import kotlin.jvm.internal.Intrinsics;

public final class FrequencyGenre {
    public final HtmlText genre;

    public FrequencyGenre(HtmlText genre) {
        this.genre = genre;
    }

    public final HtmlText getGenre() {
        return genre;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FrequencyGenre)) return false;
        FrequencyGenre otherGenre = (FrequencyGenre) other;
        return Intrinsics.areEqual(genre, otherGenre.genre);
    }

    @Override
    public int hashCode() {
        return genre != null ? genre.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "FrequencyGenre(genre=" + genre + ")";
    }
}
