package app.content.mapping

import app.playback.thumbs.CachedRepository
import app.playback.thumbs.PlaybackController
import app.login.session.SessionManager
import app.entitlement.EntitledInfo
import app.image.MediaItem
import app.image.MediaItemFeed
import app.image.MediaNextEpisodeInfo
import app.media.detail.CollateCharacter
import app.media.detail.CollateCharacterFeed
import app.media.detail.DetailMedia
import app.media.detail.MediaGroupFeed
import app.observable.ObservableFuture
import com.ralrevex.horizongo.core.webservice.MediaGroupService
import com.ralrevex.horizongo.core.webservice.MediaItemService
import com.squareup.moshi.Moshi

class MediaRepository constructor(val itemService: MediaItemService,
                                  val groupService: MediaGroupService,
                                  private val entitlements: SessionManager,
                                  moshi: Moshi,
                                  playbackController: PlaybackController) : CachedRepository(moshi, playbackController) {

    init {
        registerCache("mediaItemsByGroup", 10)
        registerCache("seasonItems", 10)
        registerCache("mediaGroup", 10)
        registerCache("mediaItem", 10)
        registerCache("mediaItemEntitlements", 10)
        registerCache("mediaFeedCollate", 10)
        registerCache("mediaFeedItems", 10)
        registerCache("mediaGroupEntitlements", 10)
    }

    /**
     * Throws at once for a null groupId instead of returning a future; seasonId may be null and is
     * then never matched.
     */
    fun getSeriesSeason(seasonId: String?, groupId: String?): ObservableFuture<MediaNextEpisodeInfo> {
        if (groupId == null) {
            throw IllegalArgumentException("SeriesId was null")
        }
        return getMediaGroup(groupId)
                .flatMap { group -> nextSeasonOf(seasonId, group); }
    }

    /**
     * The season's first item becomes the next episode.
     */
    fun getSeasonForGroup(seasonId: String, group: DetailMedia): ObservableFuture<MediaNextEpisodeInfo> {
        return getSeasonItems(seasonId)
                .flatMap(SeasonBuilder(seasonId, group));
    }

    /**
     * Seasons follow the order of seriesLinks. For links [s1, s2, s3], seasonId s2 loads s3; s3
     * throws as the last season. A null or unknown seasonId throws because nothing matches.
     */
    fun nextSeasonOf(seasonId: String?, group: DetailMedia): ObservableFuture<MediaNextEpisodeInfo> {
        if (group.seriesLinks == null || group.seriesLinks.isEmpty()) {
            throw IllegalStateException("Mediagroup did not return any SeriesLinks");
        }
        val seasons = group.seriesLinks

        val index = seasons.indexOfFirst { it.id == seasonId }
        if (index >= 0) {
            if (index < seasons.size - 1) {
                return getSeasonForGroup(seasons[index + 1].id, group);
            } else {
                throw IllegalStateException("Last season reached, no new episode available");
            }
        } else {
            throw IllegalStateException("Could not find current season in series links");
        }
    }

    fun nextEpisodeOf(item: MediaItem): ObservableFuture<MediaNextEpisodeInfo> {
        if (item.parentId == null) {
            throw IllegalStateException("MediaItem does not have a parent Id")
        }
        return getSeasonItems(item.parentId)
                .flatMap(ItemListRequest(this, item))
    }

    /**
     * Season order is the order of seasonItems. For items [e1, e2, e3] and item e2, e3 is resolved
     * at index 2. For e3 the next season is looked up, with groupId (the season id from
     * ItemListRequest) passed as seasonId and rootId as the series id. An item missing from the
     * list throws.
     */
    fun nextEpisodeIn(item: MediaItem, groupId: String?, seasonItems: List<MediaItem>): ObservableFuture<MediaNextEpisodeInfo> {
        if (seasonItems.isEmpty()) {
            throw IllegalStateException("Loaded season was empty")
        }
        val index = seasonItems.indexOfFirst { it.id == item.id }
        if (index >= 0) {
            if (index < seasonItems.size - 1) {
                val nextItem = seasonItems[index + 1]
                // Passes the zero-based position of the next item; ItemResultBuilder adds one.
                // Item e1 of [e1, e2, e3] gives index 1 and positionEpisode (2, 3).
                return nextEpisodeAt(nextItem, seasonItems, groupId, index + 1)
            } else {
                return getSeriesSeason(groupId, item.rootId)
            }
        } else {
            throw IllegalStateException("Could not find current media item in season")
        }
    }

    /**
     * Throws without a rootId because the group is needed for the series position.
     */
    fun nextEpisodeAt(item: MediaItem, seasonItems: List<MediaItem>, groupId: String?, index: Int): ObservableFuture<MediaNextEpisodeInfo> {
        if (item.rootId == null) {
            throw IllegalStateException("Next item does not have root Id")
        }
        return getMediaGroup(item.rootId).flatMap(ItemResultBuilder(item, seasonItems, groupId, index))
    }

    fun getMediaItemsByGroup(groupId: String?, serviceId: String? = null): ObservableFuture<List<MediaItem>> {
        return fetchCachedByRequest("mediaItemsByGroup", MediaItemFeed::class.java,
                itemService.getMediaItems(groupId!!, range = serviceId), UniqueItemsFilter.INSTANCE)
    }

    fun getMediaGroup(groupId: String?): ObservableFuture<DetailMedia> {
        return fetchCachedByRequest("mediaGroup", DetailMedia::class.java, groupService.getMediaGroup(groupId!!), null)
    }

    fun getEntitlements(groupId: String): ObservableFuture<List<EntitledInfo>> {
       // Anonymous users get an empty list without any request.
       return if (entitlements.isAnonymous) {
            ObservableFuture.of(emptyList())
        } else {
            entitlements.fetchSession().flatMap(MediaGroupEntitlementsLoader(this, groupId))
        }
    }

    fun getMediaItem(itemId: String?): ObservableFuture<MediaItem> {
        return fetchCachedByRequest("mediaItem", MediaItem::class.java, itemService.getMediaItem(itemId!!), null)
    }

    fun getItemEntitlements(id: String?): ObservableFuture<EntitledInfo?> {
       // Anonymous users get null without any request.
       return if (entitlements.isAnonymous) {
            ObservableFuture.of(null)
        } else {
            entitlements.fetchSession().flatMap(MediaItemEntitlementsRequest(this, id))
        }
    }

    /**
     * Callers pass a season id here; the feed is unwrapped to its item list by ItemListSelector.
     */
    fun getSeasonItems(serviceId: String?): ObservableFuture<List<MediaItem>> {
        return fetchCachedByRequest("seasonItems", MediaItemFeed::class.java,
                itemService.getMediaItemsSeason(serviceId!!), ItemListSelector.INSTANCE)
    }

    fun getMediaItemDetails(itemId: String?): ObservableFuture<MediaNextEpisodeInfo> {
        return getMediaItem(itemId)
                .flatMap(ItemRequest(this))
    }

    fun getFeedCollage(groupId: String, feedId: String, serviceId: String): ObservableFuture<List<CollateCharacter>> {
        return fetchCachedByRequest("mediaFeedCollate", CollateCharacterFeed::class.java,
                groupService.getFeedCollageChars(groupId, byCategoryIds = feedId, byProviderId = serviceId), PlayableBookmarkFilter.INSTANCE)
    }

    private companion object
}
