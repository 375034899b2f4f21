/*
 * Maps a MediaGroupFeed into channel stream items for the schedule feed. It reaches the repository
 * through the FeedFetcher that created it, then hands the feed, context, image provider, clock and
 * profile permissions to the companion converter.
 */
package app.feed2;

import app.account.model.SessionPermissions;
import app.channels.list.ChannelStreamItem;
import app.media.detail.MediaGroupFeed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ScheduleFeedItemsMapper extends Lambda<List<? extends ChannelStreamItem>>
        implements Function1<MediaGroupFeed, List<? extends ChannelStreamItem>> {

    public final FeedFetcher fetcher;

    public ScheduleFeedItemsMapper(FeedFetcher fetcher) {
        super(1);
        this.fetcher = fetcher;
    }

    @Override
    public final List<ChannelStreamItem> invoke(MediaGroupFeed it) {
        // The repository comes from the owning fetcher, so this mapper sees the same repository
        // instance that issued the request.
        SessionPermissions userSettings = FeedRepository.getPageCache(fetcher.repository).getProfile();
        if (userSettings == null) {
            // fall back to an instance built entirely from default values
            userSettings = new SessionPermissions(false, false, false, false, false, false, false, false, false,
                    false, false, null, false, false, false, null, false, 131071, null);
        }

        // Conversion matches the other feed mappers; only how the repository is obtained differs.
        return FeedRepository.Companion.toFeedItems(it,
                FeedRepository.getContext(fetcher.repository),
                FeedRepository.getImageProvider(fetcher.repository),
                FeedRepository.getClock(fetcher.repository),
                userSettings
        );
    }
}
