/*
 * Poster item keyed only by a channel id, which it passes as the poster id and also keeps in
 * channelId2. It is never selected and has no subtitle, key or content type.
 */
package app.channels.list;

import app.image.ImageUrl;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChannelIdItem extends PosterViewModel {
    public final String channelId2;

    public ChannelIdItem(String channelId, ImageUrl imageUrl, String title, boolean showTitle) {
        super(channelId, imageUrl, title, false, null, showTitle, false, null, null, false);
        this.channelId2 = channelId;
    }

    public final String getChannelId2() {
        return this.channelId2;
    }

    public ChannelIdItem(String channelId, ImageUrl imageUrl, String title, boolean showTitle, int mask, DefaultConstructorMarker marker) {
        // Mask bit 8 forces showTitle to true.
        this(channelId, imageUrl, title, (mask & 8) != 0 ? true : showTitle);
    }
}
