/*
 * Turns a list of continue-watching items into a BookmarkFeed, dropping those on stations blocked
 * from playback. The blocked station ids come from bookmarkFlags, a StationExclusion list that may
 * be null. Each item is mapped by ContinueWatchingItemMapper.mapItem against the channels of the
 * contentLookup guide. Kept items stay in input order.
 */
package app.continuewatching2;

import app.bookmark.Bookmark;
import app.bookmark.BookmarkFeed;
import app.bookmark.model.ContinueWatchingItem;
import app.drm.status.Listing;
import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.settings.model.StationExclusion;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class UnwatchedItemsMapper extends Lambda implements Function1 {
    public final List bookmarkFlags;
    public final ChannelGuide contentLookup;

    public final BookmarkFeed invoke(final List<ContinueWatchingItem> p0) {
        final HashSet set = new HashSet();
        final Iterable flags = this.bookmarkFlags;
        if (flags != null) {
            for (StationExclusion stationExclusion : (Iterable<StationExclusion>) flags) {
                String stationId = null;
                // Only an explicit true disallowPlay blocks a station, and a null station id is
                // never added, so the set never holds null.
                if (Intrinsics.areEqual(stationExclusion.getDisallowPlay(), true)) {
                    stationId = stationExclusion.getStationId();
                }
                if (stationId != null) {
                    set.add(stationId);
                }
            }
        }
        final ArrayList<Bookmark> list = new ArrayList<Bookmark>();
        for (final ContinueWatchingItem continueWatchingItem : p0) {
            // The channel list is read from the guide again for every item.
            List<Channel> channels = this.contentLookup.getChannels();
            // mapItem is never handed a null channel list; the fallback from CollectionsKt.emptyList() is used
            // instead.
            if (channels == null) {
                channels = CollectionsKt.emptyList();
            }
            final Bookmark mapItem = ContinueWatchingItemMapper.INSTANCE.mapItem(continueWatchingItem, channels);
            final Listing listing = mapItem.getListing();
            Bookmark bookmark;
            // Drop bookmarks whose station is excluded from playback
            if (CollectionsKt.contains((Iterable) set, listing != null ? listing.getStationId() : null)) {
                bookmark = null;
            }
            else {
                bookmark = mapItem;
            }
            if (bookmark != null) {
                list.add(bookmark);
            }
        }
        return new BookmarkFeed(list);
    }

    @Override
    public Object invoke(final Object o) {
        // Bridge for untyped callers; the argument must be a List of ContinueWatchingItem.
        return invoke((List) o);
    }

    public UnwatchedItemsMapper(final List bookmarkFlags, final ChannelGuide contentLookup) {
        super(1);
        this.bookmarkFlags = bookmarkFlags;
        this.contentLookup = contentLookup;
    }
}
