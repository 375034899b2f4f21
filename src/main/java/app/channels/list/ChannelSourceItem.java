/*
 * Poster item that pairs a listing with its detail media and availability. It passes no key, so it
 * never gets one derived from its id, and it always uses the content type "network-recording".
 */
package app.channels.list;

import app.drm.status.Listing;
import app.image.ImageUrl;
import app.image.MediaItem;
import app.media.detail.DetailMedia;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChannelSourceItem extends PosterViewModel {
    public final MediaItem availability;
    public final Listing source;
    public final DetailMedia streamInfo;

    public ChannelSourceItem(String id, ImageUrl imageUrl, String title, boolean selected, boolean showTitle, DetailMedia streamInfo, Listing source, MediaItem availability, boolean showBadge, String subtitle) {
        super(id, imageUrl, title, selected, subtitle, showTitle, false, null, "network-recording", showBadge);
        this.streamInfo = streamInfo;
        this.source = source;
        this.availability = availability;
    }

    public final Listing getSource() {
        return this.source;
    }

    public final DetailMedia getStreamInfo() {
        return this.streamInfo;
    }

    public final MediaItem getAvailability() {
        return this.availability;
    }

    public ChannelSourceItem(String id, ImageUrl imageUrl, String title, boolean selected, boolean showTitle, DetailMedia streamInfo, Listing source, MediaItem availability, boolean showBadge, String subtitle, int mask, DefaultConstructorMarker marker) {
        // Mask bit 16 forces showTitle to true; every other argument, including the subtitle,
        // passes through unchanged.
        this(id, imageUrl, title, selected, (mask & 16) != 0 ? true : showTitle, streamInfo, source, availability, showBadge, subtitle);
    }
}
