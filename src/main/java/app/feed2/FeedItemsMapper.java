/*
 * Converts a MediaGroupFeed into channel stream items. It passes the repository's context, image
 * provider, clock and the cached profile permissions to FeedRepository.Companion.toFeedItems.
 */
package app.feed2;

import app.account.model.SessionPermissions;
import app.channels.list.ChannelStreamItem;
import app.media.detail.MediaGroupFeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FeedItemsMapper extends Lambda<List<? extends ChannelStreamItem>>
        implements Function1<MediaGroupFeed, List<? extends ChannelStreamItem>> {

    public final FeedRepository repository;

    public FeedItemsMapper(FeedRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final List<ChannelStreamItem> invoke(MediaGroupFeed it) {
        // The profile comes from the repository's page cache and can be null before a profile has
        // been stored.
        SessionPermissions userSettings = FeedRepository.getPageCache(repository).getProfile();
        if (userSettings == null) {
            // fall back to an instance built entirely from default values
            userSettings = new SessionPermissions(false, false, false, false, false, false, false, false, false,
                    false, false, null, false, false, false, null, false, 131071, null);
        }

        // Conversion is delegated entirely to the companion, so every mapper of this kind produces
        // items in the same way for the same inputs.
        return FeedRepository.Companion.toFeedItems(it,
                FeedRepository.getContext(repository),
                FeedRepository.getImageProvider(repository),
                FeedRepository.getClock(repository),
                userSettings
        );
    }
}
