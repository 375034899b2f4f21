/*
 * Represents one selectable genre row: a PersonalizationGenre, an icon URL and a checked flag.
 * Updates go through copy. copy$default reuses each original field whose mask bit is set, and
 * otherwise uses the passed value. All three fields take part in equality and hashing.
 */
package app.account.settings;

import app.personalization.PersonalizationGenre;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationGenreItem {
    public final boolean checked;
    public final PersonalizationGenre genre;
    public final String iconUrl;

    // Copies the item, taking each field from the original where its mask bit is set.
    public static PersonalizationGenreItem copy$default(PersonalizationGenreItem personalizationGenreItem, PersonalizationGenre personalizationGenre, String str, boolean checked, int mask, Object obj) {
        // Bits map as 1 to genre, 2 to iconUrl and 4 to checked. Example: mask 3 keeps genre and
        // iconUrl and applies only the new checked value. The trailing obj argument is ignored.
        if ((mask & 1) != 0) {
            personalizationGenre = personalizationGenreItem.genre;
        }
        if ((mask & 2) != 0) {
            str = personalizationGenreItem.iconUrl;
        }
        if ((mask & 4) != 0) {
            checked = personalizationGenreItem.checked;
        }
        // Builds a fresh instance through copy, so the original item is left unchanged.
        return personalizationGenreItem.copy(personalizationGenre, str, checked);
    }

    /**
     * Does the same as the constructor. It exists so that copy$default has a single place to build
     * the result.
     */
    public final PersonalizationGenreItem copy(PersonalizationGenre personalizationGenre, String str, boolean checked) {
        return new PersonalizationGenreItem(personalizationGenre, str, checked);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PersonalizationGenreItem) {
                PersonalizationGenreItem personalizationGenreItem = (PersonalizationGenreItem) obj;
                if (Intrinsics.areEqual(this.genre, personalizationGenreItem.genre) && Intrinsics.areEqual(this.iconUrl, personalizationGenreItem.iconUrl) && this.checked == personalizationGenreItem.checked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes (genreHash*31 + iconHash)*31 + checkedBit, with nulls as 0. Example: null genre and
     * null icon with checked true give (0 + 0)*31 + 1 = 1. Unchecked gives 0.
     */
    public int hashCode() {
        int genreHash;
        int checkedHash;
        PersonalizationGenre personalizationGenre = this.genre;
        int iconUrlHash = 0;
        if (personalizationGenre != null) {
            genreHash = personalizationGenre.hashCode();
        } else {
            genreHash = 0;
        }
        int afterGenre = genreHash * 31;
        String str = this.iconUrl;
        if (str != null) {
            iconUrlHash = str.hashCode();
        }
        int afterIconUrl = (afterGenre + iconUrlHash) * 31;
        boolean checked = this.checked;
        if (!checked) {
            checkedHash = checked ? 1 : 0;
        } else {
            checkedHash = 1;
        }
        return afterIconUrl + checkedHash;
    }

    public String toString() {
        return "PersonalizationGenreItem(genre=" + this.genre + ", iconUrl=" + this.iconUrl + ", checked=" + this.checked + ")";
    }

    /**
     * Any of the three references may be null. equals and hashCode both tolerate that.
     */
    public PersonalizationGenreItem(PersonalizationGenre personalizationGenre, String str, boolean checked) {
        this.genre = personalizationGenre;
        this.iconUrl = str;
        this.checked = checked;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final PersonalizationGenre getGenre() {
        return this.genre;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }
}
