/*
 * Rental entitlement holding start and end dates, an id and a list of media items. Each field may
 * be null as far as this class checks. Equality and hash cover all four fields in the order start,
 * end, id, items.
 */
package app.entitlement.store;

import app.image.MediaItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class UserRentalEntitlement {

    public final Date entitlementStart;
    public final Date entitlementEnd;
    public final String id;
    public final List<MediaItem> mediaItems;

    public UserRentalEntitlement(Date entitlementStart, Date entitlementEnd, String id, List<? extends MediaItem> mediaItems) {
        this.entitlementStart = entitlementStart;
        this.entitlementEnd = entitlementEnd;
        this.id = id;
        // The raw cast stores the caller's list reference as List<MediaItem> without copying, so
        // later changes to that list show through this object.
        this.mediaItems = (List) mediaItems;
    }

    public final Date getEntitlementEnd() {
        return this.entitlementEnd;
    }

    public final String getId() {
        return this.id;
    }

    public final List<MediaItem> getMediaItems() {
        return this.mediaItems;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserRentalEntitlement) {
                UserRentalEntitlement that = (UserRentalEntitlement) other;
                // The start dates are compared first. Only when they match are end, id and media
                // items checked, each with a null-safe comparison.
                if (Intrinsics.areEqual(this.entitlementStart, that.entitlementStart)) {
                    if (Intrinsics.areEqual(this.entitlementEnd, that.entitlementEnd) && Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.mediaItems, that.mediaItems)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Date date = this.entitlementStart;
        // Computes (((h(start)*31 + h(end))*31 + h(id))*31 + h(items)), counting null as 0. With
        // every field null the result is 0.
        int result = (date != null ? date.hashCode() : 0) * 31;
        date = this.entitlementEnd;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        String idValue = this.id;
        result = (result + (idValue != null ? idValue.hashCode() : 0)) * 31;
        List items = this.mediaItems;
        return result + (items != null ? items.hashCode() : 0);
    }

    @Override
    public String toString() {
        Date start = this.entitlementStart;
        Date end = this.entitlementEnd;
        String idValue = this.id;
        List items = this.mediaItems;
        // Dates print in Date.toString form, and a null field prints as null.
        return "UserRentalEntitlement(entitlementStart=" + start + ", entitlementEnd=" + end + ", id=" + idValue + ", mediaItems=" + items + ")";
    }
}
