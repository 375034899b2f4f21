/*
 * Holds two identifiers, a media group id and a listing id; either may be null. Both are set once
 * and read through getters.
 */
package app.cache.action;

public final class ResourceId {
    public final String mediaGroupId;
    public final String listingId;

    public ResourceId(String mediaGroupId, String listingId) {
        this.mediaGroupId = mediaGroupId;
        this.listingId = listingId;
    }

    public final String getMediaGroupId() {
        return this.mediaGroupId;
    }

    public final String getListingId() {
        return this.listingId;
    }
}
