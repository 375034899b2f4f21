/*
 * Immutable user profile record: colour, customer id, optional external id, a list of favourite
 * channel strings, a last-modified Date, name, profile id, a nested PersonalizationOptions and a
 * shared flag. equals, hashCode and toString cover all nine fields in declaration order, and the
 * nested options take part through their own equals, hashCode and toString. Getters exist for six
 * fields; customerId, externalId and lastModified are read through the public fields.
 */
package app.personalization;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class PersonalizationProfile {
    public final String colour;
    public final String customerId;
    public final String externalId;
    public final List<String> favoriteChannels;
    public final Date lastModified;
    public final String name;
    public final String profileId;
    public final PersonalizationOptions options;
    public final Boolean shared;

    /**
     * No checks on any argument; the JSON adapter in this package requires colour, customerId,
     * lastModified, name, profileId and options, and leaves externalId, favoriteChannels and
     * shared nullable.
     */
    public PersonalizationProfile(String colour, String customerId, String externalId, List<String> favoriteChannels,
            Date lastModified, String name, String profileId, PersonalizationOptions options, Boolean shared) {
        this.colour = colour;
        this.customerId = customerId;
        this.externalId = externalId;
        this.favoriteChannels = favoriteChannels;
        this.lastModified = lastModified;
        this.name = name;
        this.profileId = profileId;
        this.options = options;
        this.shared = shared;
    }

    public final String getColour() {
        return colour;
    }

    /**
     * Returns the held list without copying it.
     */
    public final List<String> getFavoriteChannels() {
        return favoriteChannels;
    }

    public final String getName() {
        return name;
    }

    public final PersonalizationOptions getOptions() {
        return options;
    }

    public final String getProfileId() {
        return profileId;
    }

    public final Boolean getShared() {
        return shared;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PersonalizationProfile) {
                PersonalizationProfile profile = (PersonalizationProfile) other;
                // Two profiles whose other fields match but whose options differ in any one of
                // their twelve values compare unequal, because options is compared with
                // PersonalizationOptions.equals.
                if (Intrinsics.areEqual(colour, profile.colour) && Intrinsics.areEqual(customerId, profile.customerId)
                        && Intrinsics.areEqual(externalId, profile.externalId)
                        && Intrinsics.areEqual(favoriteChannels, profile.favoriteChannels)
                        && Intrinsics.areEqual(lastModified, profile.lastModified)
                        && Intrinsics.areEqual(name, profile.name) && Intrinsics.areEqual(profileId, profile.profileId)
                        && Intrinsics.areEqual(options, profile.options)
                        && Intrinsics.areEqual(shared, profile.shared)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier fold over the nine fields with null counting as 0; options feeds in its
        // own twelve-field hash.
        String colour = this.colour;
        int zero = 0;
        int result = (colour != null ? colour.hashCode() : 0) * 31;
        String customerId = this.customerId;
        result = (result + (customerId != null ? customerId.hashCode() : 0)) * 31;
        String externalId = this.externalId;
        result = (result + (externalId != null ? externalId.hashCode() : 0)) * 31;
        List<String> favoriteChannels = this.favoriteChannels;
        result = (result + (favoriteChannels != null ? favoriteChannels.hashCode() : 0)) * 31;
        Date lastModified = this.lastModified;
        result = (result + (lastModified != null ? lastModified.hashCode() : 0)) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String profileId = this.profileId;
        result = (result + (profileId != null ? profileId.hashCode() : 0)) * 31;
        PersonalizationOptions options = this.options;
        result = (result + (options != null ? options.hashCode() : 0)) * 31;
        Boolean shared = this.shared;
        return result + (shared != null ? shared.hashCode() : zero);
    }

    @Override
    public String toString() {
        // options is printed through PersonalizationOptions.toString, so the text nests that
        // class's full field list.
        return "PersonalizationProfile(colour=" + colour + ", customerId=" + customerId + ", externalId=" + externalId
                + ", favoriteChannels=" + favoriteChannels + ", lastModified=" + lastModified + ", name=" + name
                + ", profileId=" + profileId + ", options=" + options + ", shared=" + shared + ")";
    }
}
