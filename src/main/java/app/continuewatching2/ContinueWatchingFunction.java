package app.continuewatching2;

import app.bookmark.BookmarkFeed;
import app.bookmark.model.ContinueWatchingItem;
import app.guide.model.ChannelGuide;
import app.settings.model.StationExclusion;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Locale;

/**
 * Loads the profile's continue-watching items once the channel feed and the exclusions are in,
 * and maps them to bookmarks with UnwatchedItemsMapper. The request blocks the thread that
 * delivered the pair, for at most 30000.
 */
public final class ContinueWatchingFunction extends Lambda<BookmarkFeed>
        implements Function1<Pair<ChannelGuide, List<StationExclusion>>, BookmarkFeed> {
    public final ContinueWatchingRepositoryImpl repository;
    public final String profileId;

    public ContinueWatchingFunction(ContinueWatchingRepositoryImpl repository, String profileId) {
        super(1);
        this.repository = repository;
        this.profileId = profileId;
    }

    @Override
    public final BookmarkFeed invoke(Pair<ChannelGuide, List<StationExclusion>> sources) {
        List<ContinueWatchingItem> items = (List<ContinueWatchingItem>) repository.createRequest((Class) List.class,
                ContinueWatchingRepositoryImpl.getMicroService(repository).getContinueWatching(profileId, true, false, "full",
                        "lastUpdated|DESC", Locale.getDefault().getLanguage(), 30),
                null, null).get(30000L);
        return new UnwatchedItemsMapper(sources.getSecond(), sources.getFirst()).invoke(items);
    }
}
