/*
 * Turns a watchlist result into ChannelStreamItem rows. It records the watchlist id on the
 * repository, then waits up to 30 s each for the session permissions and the channel exclusions,
 * blocking the calling thread. From the exclusions it builds the set of stations where playback is
 * disallowed. It then maps each entry that has an id and whose subtitle is not in that set,
 * deriving image, title, start-date text and age and replay flags from the entry and from the
 * repository's cache clock, settings and context.
 */
package app.watchlist2;

import app.account.model.SessionPermissions;
import app.channels.list.ChannelStreamItem;
import app.common.data.ParcelableList;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.media.detail.DetailMedia;
import app.settings.model.StationExclusion;
import app.ui.datetime.TimeFormatter;
import app.watchlist.model.MicroServiceWatchlistResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FetchWatchlistMapper extends Lambda<List<? extends ChannelStreamItem>>
        implements Function1<MicroServiceWatchlistResult, List<? extends ChannelStreamItem>> {

    public final WatchlistItemsFunction owner;

    public FetchWatchlistMapper(WatchlistItemsFunction owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final List<ChannelStreamItem> invoke(MicroServiceWatchlistResult watchlist) {
        // The id is stored before either await, so it is kept even if one of them throws.
        synchronized (owner.repository) {
            MicroServiceWatchlistRepository.setWatchlistId(owner.repository, watchlist.getWatchlistId());
        }

        // Unlike the exclusions load below, this await has no catch, so any exception it throws
        // leaves the mapper.
        SessionPermissions sessionPermissions = MicroServiceWatchlistRepository.getUserSession(owner.repository).getProfileAsync().await(30_000L);

        List<StationExclusion> exclusions;
        // If loading exclusions throws, mapping goes on with no station excluded.
        try {
            exclusions = MicroServiceWatchlistRepository.getPreferences(owner.repository).getChannelExclusions().await(30_000L);
        } catch (Throwable throwable) {
            exclusions = null;
        }

        // stations on which playback is disallowed
        Set<String> excludeSet = new HashSet<>();
        if (exclusions != null) {
            for (StationExclusion exclusion : exclusions) {
                // Only exclusions with disallowPlay true and a non-null station id enter the set.
                String id0 = Intrinsics.areEqual(exclusion.getDisallowPlay(), true) ? exclusion.getStationId() : null;
                if (id0 != null) {
                    excludeSet.add(id0);
                }
            }
        }

        List<ChannelStreamItem> channels = new ArrayList<>();
        for (DetailMedia detailMedia : watchlist.getEntries()) {
            ChannelStreamItem item = null;
            // The entry's subtitle is what gets compared with the disallowed station ids; with
            // exclusions {S1}, an entry whose subtitle is S1 is skipped, and so is any entry
            // without an id.
            if (!kotlin.collections.CollectionsKt.contains(excludeSet, detailMedia.getSubtitle()) && detailMedia.getId() != null) {
                boolean isAllowedByAge = true;
                // Replay entries in genre "Replay" are always marked not allowed.
                // Others stay allowed unless an expiration date has passed on the cache clock.
                if (!Intrinsics.areEqual(detailMedia.getIsReplayTv(), true) || !Intrinsics.areEqual(detailMedia.getGenre(), "Replay")) {
                    Date expirationDate = detailMedia.getExpirationDate();
                    // An entry with no expiration date stays allowed. With an expiration at 5,000
                    // ms, a cache clock of 4,999 gives true and one of 5,000 gives false.
                    if (expirationDate != null) {
                        isAllowedByAge = MicroServiceWatchlistRepository.getWatchlistCache(owner.repository)
                                .nowMillis() < expirationDate.getTime();
                    }
                } else {
                    isAllowedByAge = false;
                }

                String stationId0 = detailMedia.getId();
                ParcelableList<Image> imageParcelableList = detailMedia.getImages();
                ImageUrl findImageFromMedia = imageParcelableList != null ? ImageUrlsKt.findImageFromMedia(imageParcelableList, Image.Companion.getImageStreamKeys()) : null;
                String subtitle = detailMedia.getTitle();
                boolean isFavourite = MicroServiceWatchlistRepository.getSettings(owner.repository).isExpired(detailMedia);
                boolean isBTVReplay = Intrinsics.areEqual(detailMedia.getIsReplayTv(), true) && Intrinsics.areEqual(detailMedia.getGenre(), "Replay");
                boolean isStartOver = false;
                Date startDate = detailMedia.getStartDate();
                // Entries without a start date get no date text; otherwise the start time is
                // formatted relative to the cache's calendar and clock.
                String detailDate = startDate != null ?
                        TimeFormatter.formatRelativeDateTime$default(
                                MicroServiceWatchlistRepository.getContext(owner.repository).getResources(),
                                MicroServiceWatchlistRepository.getWatchlistCache(owner.repository).calendarAt(startDate.getTime()),
                                MicroServiceWatchlistRepository.getWatchlistCache(owner.repository),
                                false,
                                8,
                                null) : null;
                // The session's replay permission applies only to entries that have a start date,
                // isStartOver is always false, and the type is fixed to "vod".
                item = new ChannelStreamItem(
                        stationId0,
                        findImageFromMedia,
                        subtitle,
                        isFavourite,
                        detailMedia,
                        null,
                        detailDate,
                        isAllowedByAge,
                        isBTVReplay,
                        isStartOver,
                        detailMedia.getStartDate() != null ? sessionPermissions.getReplay() : false,
                        "vod");
            }
            // item stays null for skipped entries, so they never reach the list.
            if (item != null) {
                channels.add(item);
            }
        }

        return channels;
    }
}
