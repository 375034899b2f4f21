/*
 * Two-argument function that turns a DetailMedia and the session's permissions into a
 * ChannelStreamItem. It calls FeedRepository.Companion.toFeedItem with the dictionary context,
 * settings and mapper read from the PosterShelfSection it holds. Those three are read again on
 * every call and are not cached.
 */
package app.home.factory;

import app.account.model.SessionPermissions;
import app.media.detail.DetailMedia;
import app.channels.list.ChannelStreamItem;
import app.feed2.FeedRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class HomeRowProvider extends Lambda<ChannelStreamItem>
        implements Function2<DetailMedia, SessionPermissions, ChannelStreamItem> {
    public final PosterShelfSection receiver;

    public HomeRowProvider(PosterShelfSection section) {
        super(2);
        this.receiver = section;
    }

    @Override
    public final ChannelStreamItem invoke(DetailMedia detail, SessionPermissions permissions) {
        // The permissions are passed through unchanged as the last argument.
        return FeedRepository.Companion.toFeedItem(detail, PosterShelfSection.getDictionaryContext(this.receiver),
                PosterShelfSection.getSettings(this.receiver), PosterShelfSection.getMapper(this.receiver), permissions);
    }
}
