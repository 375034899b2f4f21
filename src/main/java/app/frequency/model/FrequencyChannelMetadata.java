/*
 * Holds descriptive channel data: age and parental ratings, country of origin, audio language, a
 * list of FrequencyGenre and a last-updated number. Every field except lastUpdated is a nullable
 * reference, which matches FrequencyChannelMetadataAdapter requiring only last_updated. Equality
 * compares all six fields. The hash folds them in declaration order with the multiply-by-31
 * scheme, and null fields count as 0.
 */
package app.frequency.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FrequencyChannelMetadata {

    public final Integer ageRating;

    public final String parentalRating;

    public final String countryOfOrigin;

    public final String audioLanguage;

    public final List<FrequencyGenre> genres;

    /**
     * A primitive long, so the value cannot be absent once an object exists; the adapter makes
     * last_updated required in JSON.
     */
    public final long lastUpdated;

    public FrequencyChannelMetadata(@Json(name = "age_rating") Integer ageRating, @Json(name = "parental_rating") String parentalRating, @Json(name = "country_origin") String countryOfOrigin, @Json(name = "audio_language") String audioLanguage, @Json(name = "genres") List<FrequencyGenre> genres, @Json(name = "last_updated") long lastUpdated) {
        this.ageRating = ageRating;
        this.parentalRating = parentalRating;
        this.countryOfOrigin = countryOfOrigin;
        this.audioLanguage = audioLanguage;
        this.genres = genres;
        this.lastUpdated = lastUpdated;
    }

    public final List<FrequencyGenre> getGenres() {
        return this.genres;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FrequencyChannelMetadata) {
                FrequencyChannelMetadata frequencyChannelMetadata = (FrequencyChannelMetadata) obj;
                if (Intrinsics.areEqual(this.ageRating, frequencyChannelMetadata.ageRating) && Intrinsics.areEqual(this.parentalRating, frequencyChannelMetadata.parentalRating) && Intrinsics.areEqual(this.countryOfOrigin, frequencyChannelMetadata.countryOfOrigin) && Intrinsics.areEqual(this.audioLanguage, frequencyChannelMetadata.audioLanguage) && Intrinsics.areEqual(this.genres, frequencyChannelMetadata.genres) && this.lastUpdated == frequencyChannelMetadata.lastUpdated) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.ageRating;
        int i = 0;
        // Each step multiplies the running total by 31 before adding the next field, so field
        // order matters: swapping two string values usually changes the hash.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        String str = this.parentalRating;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.countryOfOrigin;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.audioLanguage;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        List<FrequencyGenre> list = this.genres;
        if (list != null) {
            i = list.hashCode();
        }
        int i2 = (hashCode4 + i) * 31;
        long j = this.lastUpdated;
        // XOR with the upper 32 bits folds the long into an int. For example, lastUpdated =
        // 4294967297 (2^32 + 1) gives j ^ 1 = 2^32, which casts to 0, so this term adds nothing.
        return i2 + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public String toString() {
        return "FrequencyChannelMetadata(ageRating=" + this.ageRating + ", parentalRating=" + this.parentalRating + ", countryOfOrigin=" + this.countryOfOrigin + ", audioLanguage=" + this.audioLanguage + ", genres=" + this.genres + ", lastUpdated=" + this.lastUpdated + ")";
    }

}
