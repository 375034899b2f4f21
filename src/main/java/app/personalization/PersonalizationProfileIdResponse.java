/*
 * Immutable wrapper around a single profile id string, with equality, hash and text form built on
 * that one field.
 */
package app.personalization;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalizationProfileIdResponse {
    public final String profileId;

    public PersonalizationProfileIdResponse(String profileId) {
        this.profileId = profileId;
    }

    public final String getProfileId() {
        return profileId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PersonalizationProfileIdResponse) {
                PersonalizationProfileIdResponse response = (PersonalizationProfileIdResponse) other;
                if (Intrinsics.areEqual(profileId, response.profileId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String profileId = this.profileId;
        // With one field there is no 31 fold: the hash is the id's own hash, 0 when null, so "a"
        // gives 97.
        return profileId != null ? profileId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PersonalizationProfileIdResponse(profileId=" + profileId + ")";
    }
}
