/*
 * Describes a spot made of a required list of SpotEntry items, an optional pause value and three
 * optional default background strings. The backgrounds can be changed after construction, while
 * pause and entries are fixed. equals and hashCode compare all five fields, with null-safe checks,
 * so two spots with matching field values are interchangeable in hash-based collections.
 */
package app.cache.spot;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Spot {
    /**
     * Nullable, and it has no getter; only toString, equals and hashCode read it.
     */
    public final Long pause;
    public final List<SpotEntry> entries;
    /**
     * These three fields are mutable through setters. Changing one after a Spot is placed in a
     * hash-based collection changes its hash code.
     */
    public String defaultBackground;
    public String defaultBackground4x3;
    public String defaultBackground16x9;

    public Spot(Long pause, List<SpotEntry> entries, @Json(name="defaultBackground") String defaultBackground, @Json(name="defaultBackground-4x3") String defaultBackground4x3, @Json(name="defaultBackground-16x9") String defaultBackground16x9) {
        this.pause = pause;
        this.entries = entries;
        this.defaultBackground = defaultBackground;
        this.defaultBackground4x3 = defaultBackground4x3;
        this.defaultBackground16x9 = defaultBackground16x9;
    }

    public final List<SpotEntry> getEntries() {
        return this.entries;
    }

    public final String getDefaultBackground() {
        return this.defaultBackground;
    }

    public final void setDefaultBackground(String defaultBackground) {
        this.defaultBackground = defaultBackground;
    }

    public final String getDefaultBackground4x3() {
        return this.defaultBackground4x3;
    }

    public final void setDefaultBackground4x3(String defaultBackground4x3) {
        this.defaultBackground4x3 = defaultBackground4x3;
    }

    public final String getDefaultBackground16x9() {
        return this.defaultBackground16x9;
    }

    public final void setDefaultBackground16x9(String defaultBackground16x9) {
        this.defaultBackground16x9 = defaultBackground16x9;
    }

    public String toString() {
        return "JalreTo(pause=" + this.pause + ", entries=" + this.entries + ", defaultBackground=" + this.defaultBackground + ", defaultBackground4x3=" + this.defaultBackground4x3 + ", defaultBackground16x9=" + this.defaultBackground16x9 + ")";
    }

    public int hashCode() {
        Long pauseValue = this.pause;
        // Folds the fields with multiplier 31, counting null as 0. For example, pause = 1 with all
        // else null gives ((1*31)*31)*31*31 = 923521, and all null gives 0.
        int result = ((pauseValue != null ? pauseValue.hashCode() : 0) * 31 + (this.entries != null ? this.entries.hashCode() : 0)) * 31;
        String background = this.defaultBackground;
        int next = (result + (background != null ? background.hashCode() : 0)) * 31;
        background = this.defaultBackground4x3;
        result = (next + (background != null ? background.hashCode() : 0)) * 31;
        background = this.defaultBackground16x9;
        return result + (background != null ? background.hashCode() : 0);
    }

    /**
     * Field-by-field equality, consistent with hashCode. Entries are compared as lists, so element
     * order matters.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Spot) {
                Spot spot = (Spot)other;
                if (Intrinsics.areEqual(this.pause, spot.pause) && Intrinsics.areEqual(this.entries, spot.entries) && Intrinsics.areEqual(this.defaultBackground, spot.defaultBackground) && Intrinsics.areEqual(this.defaultBackground4x3, spot.defaultBackground4x3) && Intrinsics.areEqual(this.defaultBackground16x9, spot.defaultBackground16x9)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
