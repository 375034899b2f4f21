/*
 * Converts continue-watching service records into Bookmark objects. mapItem takes the richer
 * ContinueWatchingItem. It builds a Listing for a replay, which needs a matching channel from the
 * guide, a MediaItem for vod, or a Recording for a network recording. It then picks a program id
 * from what was built and wraps it all in a Bookmark. mapBasicItem does the same for the thinner
 * MicroServiceBookmark, building a MediaItem for vod or a Listing for a network recording, never a
 * Recording. Both scale the position by 1000 and keep the content type on the bookmark.
 */
package app.continuewatching2;

import app.bookmark.Bookmark;
import app.bookmark.model.ContinueWatchingItem;
import app.bookmark.model.MicroServiceBookmark;
import app.common.data.ParcelableList;
import app.drm.status.Listing;
import app.drm.status.VodItem;
import app.guide.model.Channel;
import app.guide.model.Image;
import app.guide.model.StationSchedule;
import app.image.MediaItem;
import app.model.recording.Recording;
import app.model.recording.RecordingImage;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ContinueWatchingItemMapper {
    /**
     * The class holds no state besides this instance, so both mappers depend only on their
     * arguments.
     */
    public static final ContinueWatchingItemMapper INSTANCE = new ContinueWatchingItemMapper();

    /**
     * Content types are matched exactly, so at most one of listing, mediaItem and recording is
     * built; any other type string yields a bookmark with all three null. channelGuideContent is
     * iterated only for replays and must then be non-null.
     */
    public final Bookmark mapItem(
            ContinueWatchingItem continueWatchingItem,
            List<Channel> channelGuideContent
    ) {
        Listing listing = null;

        // --- Listing (replay) mapping ---
        String channelId;
        Channel channel;
        // A replay needs both a listing id and a channel id; if either is null, the bookmark has
        // no listing and a null programId.
        if (Intrinsics.areEqual(continueWatchingItem.getContentType(), "replay") &&
                continueWatchingItem.getListingId() != null &&
                continueWatchingItem.getChannelId() != null) {

            channel = null;
            // The match compares the item's channelId with the service id of the station in the
            // schedule that CollectionsKt.first selects. The first matching channel wins.
            for (Object element : channelGuideContent) {
                Channel chan = (Channel) element;
                List<StationSchedule> stationSchedules = chan.getStationSchedules();
                StationSchedule stationSchedule = stationSchedules != null
                        ? (StationSchedule) CollectionsKt.firstOrNull(stationSchedules)
                        : null;
                // A channel with no schedules, an empty schedule list or a schedule without a
                // station yields a null id and cannot match.
                channelId = stationSchedule != null && stationSchedule.getStation() != null
                        ? stationSchedule.getStation().getServiceId()
                        : null;
                // The item's channel id is non-null in this branch, so a null channelId from the
                // guide never matches.
                if (Intrinsics.areEqual(channelId, continueWatchingItem.getChannelId())) {
                    channel = chan;
                    break;
                }
            }

            String channelName = channel != null ? channel.getFirstStationName() : null;
            // The listing is built only when a channel matched and has a first station name;
            // otherwise the replay maps to a bookmark with no listing.
            if (channelName != null) {
                Date startTimeRaw = continueWatchingItem.getStartTime();
                // Times become epoch milliseconds via Date.getTime() and stay null when the item
                // has none.
                Long startTime = startTimeRaw != null ? startTimeRaw.getTime() : null;
                Date endTimeRaw = continueWatchingItem.getEndTime();
                Long endTime = endTimeRaw != null ? endTimeRaw.getTime() : null;

                // The boxed duration is unboxed and widened here, e.g. 1800 becomes 1800.0, so
                // this branch requires a non-null duration.
                double durationSeconds = (double) continueWatchingItem.getDuration();
                // Like the vod branch, this string stays null when there is no episode number.
                String episodeNumberStr = continueWatchingItem.getEpisodeNumber() != null
                        ? String.valueOf(continueWatchingItem.getEpisodeNumber()) : null;
                // The show name is preferred, falling back to the item's own name; the item name
                // is also passed separately one slot later.
                String showNameOrName = continueWatchingItem.getShowName() != null
                        ? continueWatchingItem.getShowName()
                        : continueWatchingItem.getName();

                // Both images are listed even when their URL is null; the network-recording branch
                // below adds only non-null URLs.
                List<Image> images = CollectionsKt.listOf(new Image[]{
                        new Image("episodePoster", null, continueWatchingItem.getPosterUrl(), null, null, 24, null),
                        new Image("still-large", null, continueWatchingItem.getPictureUrl(), null, null, 24, null)
                });
                ParcelableList<Image> imageList = new ParcelableList<>(images);

                VodItem vodItem = new VodItem(
                        null, null, durationSeconds, true, null, null, null, null, null, null,
                        episodeNumberStr,
                        showNameOrName,
                        continueWatchingItem.getName(),
                        continueWatchingItem.getListingId(),
                        null, null, imageList, null, null, null, null, null, null,
                        continueWatchingItem.getShowId(),
                        null, null, null, null, null, null
                );

                // The listing id is passed both here and into the VodItem above. The slot after
                // the VodItem takes the showId, or the titleId when showId is null.
                listing = new Listing(
                        continueWatchingItem.getListingId(),
                        null, null, startTime, endTime, null, null, null, channelName, null,
                        vodItem,
                        continueWatchingItem.getShowId() != null
                                ? continueWatchingItem.getShowId()
                                : continueWatchingItem.getTitleId(),
                        null,
                        continueWatchingItem.getTitleId(),
                        null, null, 32768, null
                );
            }
        }

        // --- MediaItem (vod) mapping ---
        MediaItem mediaItem = null;
        if (Intrinsics.areEqual(continueWatchingItem.getContentType(), "vod")) {
            // Root id order is showId, then seasonId, then titleId: the item id names no group.
            String rootId = continueWatchingItem.getShowId() != null
                    ? continueWatchingItem.getShowId() : continueWatchingItem.getSeasonId();
            rootId = rootId != null ? rootId : continueWatchingItem.getTitleId();

            // Unlike the replay branch, the show name is passed as is, with no fallback to the
            // item name.
            String showNameOrName = continueWatchingItem.getShowName();
            // This slot gets the showId, else the titleId. The same showId test picks the media
            // type below: "tv" with a showId, "movie" without.
            String titleIdOrShowId = continueWatchingItem.getShowId() != null
                    ? continueWatchingItem.getShowId() : continueWatchingItem.getTitleId();
            List<Image> images = CollectionsKt.listOf(new Image[]{
                    new Image("episodePoster", null, continueWatchingItem.getPosterUrl(), null, null, 24, null),
                    new Image("still-large", null, continueWatchingItem.getPictureUrl(), null, null, 24, null)
            });
            ParcelableList<Image> imageList = new ParcelableList<>(images);

            // A present episode number sets the "Episode" subtype and is written in decimal, e.g.
            // 7L becomes "7"; the season number follows the same rule on its own.
            String contentSubType = continueWatchingItem.getEpisodeNumber() != null ? "Episode" : null;
            String episodeNumberStr = continueWatchingItem.getEpisodeNumber() != null
                    ? String.valueOf(continueWatchingItem.getEpisodeNumber().longValue()) : null;
            String seasonNumberStr = continueWatchingItem.getSeasonNumber() != null
                    ? String.valueOf(continueWatchingItem.getSeasonNumber().longValue()) : null;
            // As in the replay branch, the duration is unboxed into a double, so it must be
            // non-null.
            double durationSeconds = (double) continueWatchingItem.getDuration();

            mediaItem = new MediaItem(
                    rootId,
                    contentSubType,
                    seasonNumberStr,
                    episodeNumberStr,
                    null, null, null, null, null, null, null,
                    false, false, false,
                    durationSeconds,
                    null, false, null, null,
                    continueWatchingItem.getItemId(),
                    continueWatchingItem.getName(),
                    showNameOrName,
                    null, null,
                    continueWatchingItem.getShowId() == null ? "movie" : "tv",
                    null, null, null, null,
                    imageList,
                    continueWatchingItem.getSeasonId(),
                    titleIdOrShowId,
                    null,
                    null
            );
        }

        // --- Recording (network-recording) mapping ---
        Recording recording = null;
        if (Intrinsics.areEqual(continueWatchingItem.getContentType(), "network-recording")) {
            // Only non-null image URLs become RecordingImage entries, so the list may be empty but
            // holds no null URL.
            ArrayList<RecordingImage> recordingImages = new ArrayList<>();
            if (continueWatchingItem.getPosterUrl() != null) {
                String it = continueWatchingItem.getPosterUrl();
                recordingImages.add(new RecordingImage(it, "episodePoster"));
            }
            if (continueWatchingItem.getPictureUrl() != null) {
                String it = continueWatchingItem.getPictureUrl();
                recordingImages.add(new RecordingImage(it, "still-large"));
            }
            ArrayList<RecordingImage> imageList = recordingImages;
            String itemId = continueWatchingItem.getItemId();
            String titleId = continueWatchingItem.getTitleId();
            String name = continueWatchingItem.getName();
            String channelIdForRecording = continueWatchingItem.getChannelId();
            String seasonId = continueWatchingItem.getSeasonId();
            String showId = continueWatchingItem.getShowId();
            String showName = continueWatchingItem.getShowName();
            ParcelableList<RecordingImage> imageParcelableList = new ParcelableList<>(imageList);
            Long episodeNumber = continueWatchingItem.getEpisodeNumber();
            Long seasonNumber = continueWatchingItem.getSeasonNumber();
            Date startTimeRaw = continueWatchingItem.getStartTime();
            Long startTime = startTimeRaw != null ? startTimeRaw.getTime() : null;
            Date endTimeRaw = continueWatchingItem.getEndTime();
            Long endTime = endTimeRaw != null ? endTimeRaw.getTime() : null;
            // The duration stays boxed here, so a null duration is carried through rather than
            // unboxed as in the other branches.
            Long duration = continueWatchingItem.getDuration();

            // itemId and seasonId are each passed into two constructor slots.
            recording = new Recording(
                    itemId, titleId,
                    null, null, null, null, null, null,
                    name, channelIdForRecording, null,
                    seasonId, null, null, showId, null, null, null, null, null,
                    showName, null, null,
                    imageParcelableList,
                    null, null, null, null, null, null, null,
                    episodeNumber, seasonNumber, null, null,
                    startTime, endTime, null,
                    duration, null,
                    itemId,
                    null,
                    seasonId
            );
        }

        // --- Choose proper programId ---
        String programId = null;
        // A listing takes priority for the program id; a vod bookmark has neither a listing nor a
        // recording, so it keeps a null programId.
        if (listing != null) {
            programId = listing.getListingId();
        } else if (recording != null) {
            programId = recording.getProgramId();
        }

        // The service position is scaled by 1000, e.g. 95 becomes 95000.
        Long bookmarkPosition = continueWatchingItem.getBookmark() * 1000L;
        String viewingState = continueWatchingItem.getViewState();
        // This mapping passes false for the watched flag whatever viewState holds; mapBasicItem
        // instead derives the flag from the viewed state.
        return new Bookmark(
                null, programId,
                bookmarkPosition,
                null,
                mediaItem,
                listing,
                recording,
                false,
                true,
                viewingState,
                mediaItem != null ? mediaItem.getId() : null,
                continueWatchingItem.getSeasonId(),
                continueWatchingItem.getEntitlementState(),
                null,
                continueWatchingItem.getContentType(),
                8192,
                null
        );
    }

    /**
     * Needs no channel guide. A replay builds no object at all and only takes its program id from
     * contentId below; no Recording is ever built.
     */
    public final Bookmark mapBasicItem(MicroServiceBookmark microServiceBookmark) {
        // --- MediaItem (vod) mapping ---
        MediaItem mediaItem = null;
        if (Intrinsics.areEqual(microServiceBookmark.getContentType(), "vod")) {
            String contentSubType = microServiceBookmark.getEpisodeNumber() != null ? "Episode" : null;
            String episodeNumberStr = microServiceBookmark.getEpisodeNumber() != null
                    ? String.valueOf(microServiceBookmark.getEpisodeNumber().longValue()) : null;
            String seasonNumberStr = microServiceBookmark.getSeasonNumber() != null
                    ? String.valueOf(microServiceBookmark.getSeasonNumber().longValue()) : null;
            // The duration is a boxed Double here and flows unchanged into the MediaItem, the
            // VodItem and the Bookmark itself.
            Double duration = microServiceBookmark.getDuration();
            String contentId = microServiceBookmark.getContentId();
            String contentType = microServiceBookmark.getShowId() == null ? "movie" : "tv";
            String seasonId = microServiceBookmark.getSeasonId();
            String showIdOrTitleId = microServiceBookmark.getShowId() != null
                    ? microServiceBookmark.getShowId() : microServiceBookmark.getTitleId();

            // The first slot, which mapItem fills with a computed root id, is null here, and no
            // name, show name or images are set.
            mediaItem = new MediaItem(
                    null,
                    contentSubType,
                    seasonNumberStr,
                    episodeNumberStr,
                    null, null, null, null, null, null, null,
                    false, false, false,
                    duration,
                    null, false, null, null,
                    contentId,
                    null,
                    null,
                    null, null,
                    contentType,
                    null, null, null, null,
                    null,
                    seasonId,
                    showIdOrTitleId,
                    null,
                    null
            );
        }

        Listing listing = null;
        // --- Listing (network-recording) mapping ---
        if (Intrinsics.areEqual(microServiceBookmark.getContentType(), "network-recording")) {
            // contentId is read three times into separate locals holding the same value; they feed
            // the listing id, the last listing slot and the VodItem.
            String contentId = microServiceBookmark.getContentId();
            String contentId2 = microServiceBookmark.getContentId();
            String titleId = microServiceBookmark.getTitleId();
            String seasonId = microServiceBookmark.getSeasonId();
            String showId = microServiceBookmark.getShowId();
            // A missing channel id becomes an empty string rather than null.
            String string = microServiceBookmark.getChannelId() != null ? microServiceBookmark.getChannelId() : "";
            Double duration = microServiceBookmark.getDuration();
            String contentId3 = microServiceBookmark.getContentId();


            VodItem vodItem = new VodItem(
                    null, null,
                    duration,
                    null, null, null, null, null, null, null, null, "",
                    null, contentId3,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null
            );

            listing = new Listing(
                    contentId,
                    null, null, null, null, null, null, null, string, false,
                    vodItem,
                    showId,
                    seasonId,
                    titleId,
                    null,
                    contentId2
            );
        }

        // --- Choose proper programId ---
        String programId = null;
        // Replay and network-recording bookmarks both take the content id as programId; vod ones
        // keep it null.
        if (Intrinsics.areEqual(microServiceBookmark.getContentType(), "replay") ||
                Intrinsics.areEqual(microServiceBookmark.getContentType(), "network-recording")) {
            programId = microServiceBookmark.getContentId();
        }

        // Scaled by 1000, e.g. a position of 42 becomes 42000.
        Long bookmarkPosition = microServiceBookmark.getPosition() * 1000L;
        // Only the exact string "fully-watched" counts as watched; null or any other state gives
        // false, while the raw state is still passed on.
        boolean isWatched = Intrinsics.areEqual(microServiceBookmark.getViewedState(), "fully-watched");
        String viewingState = microServiceBookmark.getViewedState();

        return new Bookmark(
                null,
                programId,
                bookmarkPosition,
                null,
                mediaItem,
                listing,
                null,
                isWatched,
                true,
                viewingState,
                mediaItem != null ? mediaItem.getId() : null,
                microServiceBookmark.getSeasonId(),
                microServiceBookmark.getEntitlementState(),
                microServiceBookmark.getDuration(),
                microServiceBookmark.getContentType(),
                64,
                null
        );
    }
}
