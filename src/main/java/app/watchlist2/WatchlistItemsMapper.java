/*
 * Turns a fetched Watchlist into a list of channel stream items, optionally sorted by name. It
 * blocks on the session profile for the replay permission and on the cache's channel exclusions,
 * then walks the entries once: an entry with a complete media item becomes an item built from that
 * media item, otherwise an entry with an identified media group becomes an item built from the
 * group, and anything else is dropped. Both branches compute availability, image, start date text
 * and replay flag the same way, drawing time, context and the profile manager from the repository
 * through its static accessors.
 */
package app.watchlist2;

import app.R;
import app.catalog.view.NameComparator;
import app.account.model.SessionPermissions;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.image.MediaItem;
import app.channels.list.ChannelStreamItem;
import app.guide.model.Image;
import app.media.detail.DetailMedia;
import app.settings.model.StationExclusion;
import app.watchlist.model.Watchlist;
import app.watchlist.model.WatchlistEntry;
import app.common.data.ParcelableList;
import app.ui.datetime.TimeFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatchlistItemsMapper extends Lambda<List<? extends ChannelStreamItem>>
        implements Function1<Watchlist, List<? extends ChannelStreamItem>> {
    public final boolean sorted;

    public final WatchlistRepositoryImpl repository;

    @Override
    public final List<ChannelStreamItem> invoke(Watchlist watchlist) {
        // Blocking get with a 30000L limit on the session's profile; its replay permission is read
        // for every entry with a start date.
        SessionPermissions permissions = (SessionPermissions) WatchlistRepositoryImpl.getSession(repository)
                .getProfileAsync().get(30000L);
        List<StationExclusion> stationExclusions = null;
        // Exclusions are optional: any Throwable while fetching them is swallowed and leaves the
        // list null, so no group is filtered.
        try {
            stationExclusions = (List<StationExclusion>) WatchlistRepositoryImpl.getCache(repository)
                    .getChannelExclusions().get(30000L);
        } catch (Throwable ignored) {
        }

        // Stations on which playing is disallowed; their media groups are left out
        Collection<String> exclusions = new HashSet<>();
        if (stationExclusions != null) {
            for (StationExclusion exclusion : stationExclusions) {
                String stationId;
                // Only exclusions whose disallowPlay is exactly true contribute a station id; null
                // or false ones and null station ids are skipped.
                if (Intrinsics.areEqual(exclusion.getDisallowPlay(), Boolean.valueOf(true))) {
                    stationId = exclusion.getStationId();
                } else {
                    stationId = null;
                }
                if (stationId != null) {
                    exclusions.add(stationId);
                }
            }
        }

        Iterable entries = watchlist.getEntries();
        List<ChannelStreamItem> result = new ArrayList<>();
        for (WatchlistEntry entry : (Iterable<WatchlistEntry>) entries) {
            // The media item branch needs the item, its id and its media group id all non-null;
            // any missing one sends the entry to the group branch.
            if (entry.getMediaItem() != null && entry.getMediaItem().getId() != null
                    && entry.getMediaItem().getMediaGroupId() != null) {
                MediaItem item = entry.getMediaItem();
                Date expired = item.getExpirationDate();
                // No expiration date means available; otherwise available only while now is
                // strictly before it, e.g. expiry 5000 and now 4999 is available, now 5000 is not.
                // An isExpired or isRemoved flag of true overrides this.
                boolean available = expired == null ? true
                        : WatchlistRepositoryImpl.getSettings(repository).nowMillis() < expired.getTime();
                if (!available || Intrinsics.areEqual(item.getIsExpired(), Boolean.valueOf(true))
                        || Intrinsics.areEqual(item.getIsRemoved(), Boolean.valueOf(true))) {
                    available = false;
                }

                String itemId = item.getId();
                if (itemId == null) {
                    Intrinsics.throwNpe();
                }

                ParcelableList<Image> images = item.getImages();
                ImageUrl url = images != null
                        ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getImageStreamKeys()) : null;

                String title = item.getTitle();
                // The watchlist flag is whatever the profile manager's isExpired returns for the
                // media item.
                boolean isInWatchlist = WatchlistRepositoryImpl.getProfileManager(repository).isExpired(entry.getMediaItem());
                DetailMedia mediaGroup = entry.getMediaGroup();
                DetailMedia startDateGroup = entry.getMediaGroup();
                Date startDate;
                String startDateText;
                if (startDateGroup != null && (startDate = startDateGroup.getStartDate()) != null) {
                    startDateText = TimeFormatter.formatRelativeDateTime(
                            WatchlistRepositoryImpl.getContext(repository).getResources(),
                            WatchlistRepositoryImpl.getSettings(repository).calendarAt(startDate.getTime()),
                            WatchlistRepositoryImpl.getSettings(repository), false);
                } else {
                    startDateText = null;
                }

                DetailMedia replayGroup = entry.getMediaGroup();
                // Replay follows the profile permission only when the entry has a media group with
                // a start date; otherwise it is false.
                boolean isReplay = replayGroup != null && replayGroup.getStartDate() != null ? permissions.getReplay() : false;
                // The availability is passed twice, once as is and once negated, with a fixed
                // false flag and the type "vod".
                ChannelStreamItem streamItem = new ChannelStreamItem(itemId, url, title, isInWatchlist, mediaGroup, item,
                        startDateText, available, !available, false, isReplay, "vod");
                result.add(streamItem);
            } else {
                if (entry.getMediaGroup() != null && entry.getMediaGroup().getId() != null) {
                    DetailMedia group = entry.getMediaGroup();
                    // Station exclusions apply only here, in the group branch, and are matched
                    // against the group's subtitle; a match drops the entry entirely.
                    if (CollectionsKt.contains(exclusions, group.getSubtitle())) {
                        continue;
                    }

                    Date expired = group.getExpirationDate();
                    boolean available = expired == null ? true
                            : WatchlistRepositoryImpl.getSettings(repository).nowMillis() < expired.getTime();
                    if (!available || Intrinsics.areEqual(group.getIsExpired(), Boolean.valueOf(true))
                            || Intrinsics.areEqual(group.getIsRemoved(), Boolean.valueOf(true))) {
                        available = false;
                    }

                    String groupId = group.getId();
                    if (groupId == null) {
                        Intrinsics.throwNpe();
                    }

                    ParcelableList<Image> images = group.getImages();
                    ImageUrl url = images != null
                            ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getImageStreamKeys()) : null;

                    String title;
                    // Adult groups show a localized adult label instead of their own title.
                    if (Intrinsics.areEqual(group.getIsAdult(), Boolean.valueOf(true))) {
                        title = WatchlistRepositoryImpl.getContext(repository).getString(R.string.general_label_adult_program);
                    } else {
                        title = group.getTitle();
                    }

                    // Unlike the media branch, the watchlist flag here is computed from the group,
                    // and the entry's media item, possibly null, is still attached.
                    boolean isInWatchlist = WatchlistRepositoryImpl.getProfileManager(repository).isExpired(group);
                    MediaItem item = entry.getMediaItem();
                    Date startDate = group.getStartDate();
                    String startDateText = startDate != null
                            ? TimeFormatter.formatRelativeDateTime(
                                    WatchlistRepositoryImpl.getContext(repository).getResources(),
                                    WatchlistRepositoryImpl.getSettings(repository).calendarAt(startDate.getTime()),
                                    WatchlistRepositoryImpl.getSettings(repository), false)
                            : null;

                    boolean isReplay = group.getStartDate() != null ? permissions.getReplay() : false;

                    result.add(new ChannelStreamItem(groupId, url, title, isInWatchlist, group, item, startDateText,
                            available, !available, false, isReplay, "vod"));
                }
            }
        }

        // When sorted, a new list ordered by NameComparator is returned; otherwise entries keep
        // watchlist order.
        if (sorted) {
            return CollectionsKt.sortedWith(result, new NameComparator());
        }

        return result;
    }

    public WatchlistItemsMapper(WatchlistRepositoryImpl repository, boolean sorted) {
        super(1);
        this.repository = repository;
        this.sorted = sorted;
    }
}
