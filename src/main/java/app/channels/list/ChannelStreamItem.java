/*
 * Open poster item for a channel or stream that adds detail media, availability, and live and
 * playable flags to the poster fields. ChannelListService returns lists of these items and
 * ChannelListViewModel holds them. The mask constructor fills in Kotlin default arguments.
 */
package app.channels.list;

import app.image.ImageUrl;
import app.image.MediaItem;
import app.media.detail.DetailMedia;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ChannelStreamItem extends PosterViewModel {
    public final MediaItem availability;
    public final boolean isLive;
    public final boolean isPlayable;
    public final DetailMedia streamInfo;

    public ChannelStreamItem(String id, ImageUrl imageUrl, String title, boolean selected, DetailMedia streamInfo, MediaItem availability, String subtitle, boolean showTitle, boolean isLive, boolean isPlayable, boolean showBadge, String contentType) {
        // The id is also the poster's key, which the poster adapters take their item ids from.
        super(id, imageUrl, title, selected, subtitle, showTitle, false, id, contentType, showBadge);
        this.streamInfo = streamInfo;
        this.availability = availability;
        this.isLive = isLive;
        this.isPlayable = isPlayable;
    }

    public final DetailMedia getStreamInfo() {
        return this.streamInfo;
    }

    public final MediaItem getAvailability() {
        return this.availability;
    }

    public final boolean isLive() {
        return this.isLive;
    }

    public final boolean isPlayable() {
        return this.isPlayable;
    }

    public ChannelStreamItem(String id, ImageUrl imageUrl, String title, boolean selected, DetailMedia streamInfo, MediaItem availability, String subtitle, boolean showTitle, boolean isLive, boolean isPlayable, boolean showBadge, String contentType, int mask, DefaultConstructorMarker marker) {
        // Mask bits: 64 nulls the subtitle, 128 forces showTitle to true, and 256 and 512 force
        // isLive and isPlayable to false. For example, mask 0x300 (256 + 512) keeps the subtitle
        // and showTitle as passed but makes the item neither live nor playable.
        this(id, imageUrl, title, selected, streamInfo, availability, (mask & 64) != 0 ? null : subtitle, (mask & 128) != 0 ? true : showTitle, (mask & 256) != 0 ? false : isLive, (mask & 512) != 0 ? false : isPlayable, showBadge, contentType);
    }
}
