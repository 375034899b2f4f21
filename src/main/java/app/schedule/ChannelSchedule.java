/*
 * Immutable pairing of a channel id with its program listings, using the short JSON keys "o" for
 * the id and "l" for the listings.
 */
package app.schedule;

import com.squareup.moshi.Json;

import java.util.List;

public final class ChannelSchedule {

    @Json(name = "o")
    public final String channelId;

    @Json(name = "l")
    public final List<ProgramListing> listings;

    public final List<ProgramListing> getListings() {
        return this.listings;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    public ChannelSchedule(@Json(name = "o") String channelId, @Json(name = "l") List<ProgramListing> listings) {
        this.channelId = channelId;
        this.listings = listings;
    }
}
