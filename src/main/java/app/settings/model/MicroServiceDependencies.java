/*
 * Immutable bundle of seven service entries, six Link values and one VirtualProfilesConfig, filled
 * by MicroServiceDependenciesJsonAdapter, and any entry may be null. equals, hashCode and toString
 * each walk the fields in constructor order. Link does not override equals or hashCode, so two
 * bundles built from separately parsed Links are unequal even when the URLs match; only shared
 * Link instances or nulls compare equal.
 */
package app.settings.model;

import kotlin.jvm.internal.Intrinsics;

public final class MicroServiceDependencies {

    public final Link thumbnailService;
    public final VirtualProfilesConfig personalizationService;
    public final Link downloadPolicyService;
    public final Link discoveryService;
    public final Link watchlistService;
    public final Link bookmarkService;
    public final Link continueWatchingService;

    /**
     * The second slot takes the VirtualProfilesConfig and all others take Links, so callers such
     * as the adapter must pass arguments in this exact order.
     */
    public MicroServiceDependencies(Link thumbnailService, VirtualProfilesConfig personalizationService, Link downloadPolicyService, Link discoveryService, Link watchlistService, Link bookmarkService, Link continueWatchingService) {
        this.thumbnailService = thumbnailService;
        this.personalizationService = personalizationService;
        this.downloadPolicyService = downloadPolicyService;
        this.discoveryService = discoveryService;
        this.watchlistService = watchlistService;
        this.bookmarkService = bookmarkService;
        this.continueWatchingService = continueWatchingService;
    }

    public final Link getThumbnailService() {
        return thumbnailService;
    }

    public final VirtualProfilesConfig getPersonalizationService() {
        return personalizationService;
    }

    public final Link getDiscoveryService() {
        return discoveryService;
    }

    public final Link getWatchlistService() {
        return watchlistService;
    }

    public final Link getBookmarkService() {
        return bookmarkService;
    }

    public final Link getContinueWatchingService() {
        return continueWatchingService;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MicroServiceDependencies) {
                MicroServiceDependencies that = (MicroServiceDependencies)other;
                // Each of the seven fields must match under Intrinsics.areEqual, which treats two
                // nulls as equal and otherwise calls equals on this side's value.
                if (Intrinsics.areEqual(this.thumbnailService, that.thumbnailService) && Intrinsics.areEqual(this.personalizationService, that.personalizationService) && Intrinsics.areEqual(this.downloadPolicyService, that.downloadPolicyService) && Intrinsics.areEqual(this.discoveryService, that.discoveryService) && Intrinsics.areEqual(this.watchlistService, that.watchlistService) && Intrinsics.areEqual(this.bookmarkService, that.bookmarkService) && Intrinsics.areEqual(this.continueWatchingService, that.continueWatchingService)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a 31-multiplier chain: each step multiplies the running total by 31 and adds the next
     * field's hash, with null counting as 0. With only thumbnailService set and its hash equal to
     * 1, the result is 31^6 = 887503681; larger totals wrap around in int arithmetic.
     */
    @Override
    public int hashCode() {
        Link thumbnail = this.thumbnailService;
        int result = thumbnail != null ? thumbnail.hashCode() : 0;
        VirtualProfilesConfig personalization = this.personalizationService;
        // Adds the personalization hash and multiplies again in one step, so each later line only
        // needs to add the next hash before its own multiplication.
        int partial = (result * 31 + (personalization != null ? personalization.hashCode() : 0)) * 31;
        Link link = this.downloadPolicyService;
        result = (partial + (link != null ? link.hashCode() : 0)) * 31;
        link = this.discoveryService;
        result = (result + (link != null ? link.hashCode() : 0)) * 31;
        link = this.watchlistService;
        result = (result + (link != null ? link.hashCode() : 0)) * 31;
        link = this.bookmarkService;
        result = (result + (link != null ? link.hashCode() : 0)) * 31;
        link = this.continueWatchingService;
        // The last field is added without a further multiplication, which keeps the chain in the
        // usual (a*31+b)*31+c shape.
        return result + (link != null ? link.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MicroServiceDependencies(thumbnailService=" + this.thumbnailService + ", personalizationService=" + this.personalizationService + ", downloadPolicyService=" + this.downloadPolicyService + ", discoveryService=" + this.discoveryService + ", watchlistService=" + this.watchlistService + ", bookmarkService=" + this.bookmarkService + ", continueWatchingService=" + this.continueWatchingService + ")";
    }
}
