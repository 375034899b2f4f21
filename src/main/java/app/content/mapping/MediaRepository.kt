/*
 * Loads media items, groups, feeds and entitlements through cached requests, and works out the
 * episode that follows a given item. getMediaItemDetails picks a path by the item's vodSubType. A
 * movie yields itself with its group, and a show first tries the start of the following season.
 * Other items, and shows that fall through, are looked up in their own season list, and the last
 * item of a season moves on through nextSeasonOf to the next entry of the group's seriesLinks. The
 * classes below are the steps handed to flatMap or to fetchCachedByRequest, where they trim or
 * filter a parsed response.
 */
package app.content.mapping

import app.playback.thumbs.CachedRepository
import app.playback.thumbs.PlaybackController
import app.account.model.WebSession as Session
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

class MediaRepository constructor(private val itemService: MediaItemService,
                                  private val groupService: MediaGroupService,
                                  private val entitlements: SessionManager,
                                  moshi: Moshi,
                                  playbackController: PlaybackController) : CachedRepository(moshi, playbackController) {

    /**
     * getMediaGroupFeed also uses "mediaGroup", and getFeedItems and getFeedItemsPage share
     * "mediaFeedItems".
     */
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
     * A null groupId throws at once, before any request. The result is the first episode of the
     * season that follows seasonId in the group's seriesLinks.
     */
    fun getSeriesSeason(seasonId: String?, groupId: String?): ObservableFuture<MediaNextEpisodeInfo> {
        if (groupId == null) {
            throw IllegalArgumentException("SeriesId was null")
        }
        return getMediaGroup(groupId)
                .flatMap { group -> nextSeasonOf(seasonId, group); }
    }

    /**
     * Loads seasonId's items, cached under "seasonItems", and builds the result from them through
     * SeasonBuilder.
     */
    fun getSeasonForGroup(seasonId: String, group: DetailMedia): ObservableFuture<MediaNextEpisodeInfo> {
        return getSeasonItems(seasonId)
                .flatMap(SeasonBuilder(seasonId, group));
    }

    /**
     * Example: links [s1, s2, s3] with seasonId s2 give index 1, so s3 is loaded. Passing s3
     * throws as the last season, and an id not in the list throws too. These throws happen when
     * this runs inside getSeriesSeason's flatMap.
     */
    private fun nextSeasonOf(seasonId: String?, group: DetailMedia): ObservableFuture<MediaNextEpisodeInfo> {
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

    /**
     * parentId names the season whose items are loaded; ItemListRequest then finds item in that
     * list.
     */
    private fun nextEpisodeOf(item: MediaItem): ObservableFuture<MediaNextEpisodeInfo> {
        if (item.parentId == null) {
            throw IllegalStateException("MediaItem does not have a parent Id")
        }
        return getSeasonItems(item.parentId)
                .flatMap(ItemListRequest(this, item))
    }

    /**
     * Example: in season [e1, e2, e3], e2 leads to e3. e3 leads to getSeriesSeason, with groupId
     * as the current season and the item's rootId as the group. An item that is not in the list
     * throws.
     */
    private fun nextEpisodeIn(item: MediaItem, groupId: String?, seasonItems: List<MediaItem>): ObservableFuture<MediaNextEpisodeInfo> {
        if (seasonItems.isEmpty()) {
            throw IllegalStateException("Loaded season was empty")
        }
        val index = seasonItems.indexOfFirst { it.id == item.id }
        if (index >= 0) {
            if (index < seasonItems.size - 1) {
                val nextItem = seasonItems[index + 1]
                // Passes the zero-based position of the next item: item e1 of [e1, e2, e3] gives
                // index 1.
                return nextEpisodeAt(nextItem, seasonItems, groupId, index + 1)
            } else {
                return getSeriesSeason(groupId, item.rootId)
            }
        } else {
            throw IllegalStateException("Could not find current media item in season")
        }
    }

    /**
     * The group loaded from rootId goes, together with the item, its season list, groupId and
     * index, into ItemResultBuilder.
     */
    fun nextEpisodeAt(item: MediaItem, seasonItems: List<MediaItem>, groupId: String?, index: Int): ObservableFuture<MediaNextEpisodeInfo> {
        if (item.rootId == null) {
            throw IllegalStateException("Next item does not have root Id")
        }
        return getMediaGroup(item.rootId).flatMap(ItemResultBuilder(item, seasonItems, groupId, index))
    }

    /**
     * The !! throws on a null groupId before any request. range is passed on unchanged, and
     * UniqueItemsFilter drops repeated ids from the parsed feed.
     */
    fun getMediaItemsByGroup(groupId: String?, range: String? = null): ObservableFuture<List<MediaItem>> {
        return fetchCachedByRequest("mediaItemsByGroup", MediaItemFeed::class.java,
                itemService.getMediaItems(groupId!!, range = range), UniqueItemsFilter)
    }

    fun getMediaGroup(groupId: String?): ObservableFuture<DetailMedia> {
        return fetchCachedByRequest("mediaGroup", DetailMedia::class.java, groupService.getMediaGroup(groupId!!), null)
    }

    /**
     * For an anonymous manager, an empty list is returned without a request. Otherwise the session
     * is fetched first, and MediaGroupEntitlementsLoader loads the group's list.
     */
    fun getEntitlements(groupId: String): ObservableFuture<List<EntitledInfo>> {
       return if (entitlements.isAnonymous) {
            ObservableFuture.of(emptyList())
        } else {
            entitlements.fetchSession().flatMap(MediaGroupEntitlementsLoader(this, groupId))
        }
    }

    fun getMediaItem(itemId: String?): ObservableFuture<MediaItem> {
        return fetchCachedByRequest("mediaItem", MediaItem::class.java, itemService.getMediaItem(itemId!!), null)
    }

    /**
     * An anonymous manager gives a null result at once. Otherwise MediaItemEntitlementsRequest
     * runs after the session is fetched.
     */
    fun getItemEntitlements(id: String?): ObservableFuture<EntitledInfo?> {
       return if (entitlements.isAnonymous) {
            ObservableFuture.of(null)
        } else {
            entitlements.fetchSession().flatMap(MediaItemEntitlementsRequest(this, id))
        }
    }

    /**
     * ItemListSelector keeps only the items of the parsed feed, so a null feed gives null.
     */
    fun getSeasonItems(serviceId: String?): ObservableFuture<List<MediaItem>> {
        return fetchCachedByRequest("seasonItems", MediaItemFeed::class.java,
                itemService.getMediaItemsSeason(serviceId!!), ItemListSelector)
    }

    /**
     * Loads the item, then ItemRequest chooses how to find what follows it.
     */
    fun getMediaItemDetails(itemId: String?): ObservableFuture<MediaNextEpisodeInfo> {
        return getMediaItem(itemId)
                .flatMap(ItemRequest(this))
    }

    /**
     * Shares the "mediaGroup" cache name with getMediaGroup. serviceId is sent as byCategoryIds
     * and id as the sort, and DistinctItemsCopyFilter removes repeated group ids.
     */
    fun getMediaGroupFeed(feedId: String?, type: String?, mediaType: String, id: String, serviceId: String?): ObservableFuture<MediaGroupFeed> {
        return fetchCachedByRequest("mediaGroup", MediaGroupFeed::class.java,
                groupService.getMediaGroupFeed(feedId, type, mediaType, byCategoryIds = serviceId, sort = id),
                DistinctItemsCopyFilter)
    }

    /**
     * page goes out as byCategoryIds and itemsPerPage as byProviderId, with method as the sort.
     */
    private fun getFeedItems(groupId: String, range: String, method: String, page: String?, itemsPerPage: String?): ObservableFuture<MediaGroupFeed> {
        return fetchCachedByRequest("mediaFeedItems", MediaGroupFeed::class.java,
                groupService.getFeedItems(groupId, range, byCategoryIds = page, byProviderId = itemsPerPage, sort = method), DistinctItemsFilter)
    }

    /**
     * The range covers the character's facet count, so facetCount 25 gives "1-25"; the character
     * itself is sent as char.
     */
    fun getFeedItemsPage(groupId: String?, item: CollateCharacter, method: String, page: String?, itemsPerPage: String?): ObservableFuture<MediaGroupFeed> {
        return fetchCachedByRequest("mediaFeedItems", MediaGroupFeed::class.java,
                groupService.getFeedItems(groupId!!, "1-" + item.facetCount, byCategoryIds = page, byProviderId = itemsPerPage,
                        sort = method, char = item.character),
                DistinctItemsByIdFilter)
    }

    /**
     * PlayableBookmarkFilter keeps only the characters with at least one facet.
     */
    fun getFeedCollage(groupId: String, feedId: String?, serviceId: String?): ObservableFuture<List<CollateCharacter>> {
        return fetchCachedByRequest("mediaFeedCollate", CollateCharacterFeed::class.java,
                groupService.getFeedCollageChars(groupId, byCategoryIds = feedId, byProviderId = serviceId), PlayableBookmarkFilter)
    }

    /**
     * A null character selects getMediaGroupFeed. Otherwise character becomes getFeedItems' group
     * id, mediaType its range, id its sort method, serviceId its category filter and feedId its
     * provider filter.
     */
    fun getMediaGroupFeedRouted(character: String?, feedId: String?, type: String?, mediaType: String, id: String, serviceId: String?): ObservableFuture<MediaGroupFeed> {
        return if (character == null) {
            getMediaGroupFeed(feedId, type, mediaType, id, serviceId)
        } else {
            getFeedItems(character, mediaType, id, serviceId, feedId)
        }
    }

    private companion object

    /**
     * Keeps the characters with a facet count above zero, in feed order, in a new list; a null
     * feed gives an empty list.
     */
    object PlayableBookmarkFilter : (CollateCharacterFeed?) -> List<CollateCharacter> {
        override fun invoke(items: CollateCharacterFeed?): List<CollateCharacter> {
            val playable = arrayListOf<CollateCharacter>()
            items?.collateCharacters?.forEach {
                if (it.facetCount > 0) {
                    playable += it
                }
            }
            return playable
        }

    }

    /**
     * Returns the feed's items as they are, or null when the feed or its items are null.
     */
    object ItemListSelector : (MediaItemFeed?) -> List<MediaItem>? {
        override fun invoke(mediaItems: MediaItemFeed?): List<MediaItem>? {
            return mediaItems?.items
        }

    }

    /**
     * Hands the loaded season to nextEpisodeIn with item.parentId as the season id. A null list
     * becomes empty, and nextEpisodeIn throws on an empty list.
     */
    class ItemListRequest(private val repository: MediaRepository,
                          private val item: MediaItem) : (List<MediaItem>?) -> ObservableFuture<MediaNextEpisodeInfo> {

        override fun invoke(items: List<MediaItem>?): ObservableFuture<MediaNextEpisodeInfo> {
            return repository.nextEpisodeIn(item, item.parentId, items
                    ?: emptyList())
        }

    }

    /**
     * Keeps the first item for each id and drops the rest, returning the kept items: ids
     * [a, b, a, c] give [a, b, c].
     */
    object UniqueItemsFilter : (MediaItemFeed?) -> List<MediaItem>? {
        override fun invoke(items: MediaItemFeed?): List<MediaItem>? {
            val identifiedItems = mutableSetOf<String>()
            val uniqueItems = items?.items?.filter {
                if (it.id in identifiedItems) {
                    false
                } else {
                    identifiedItems += it.id

                    true
                }
            }

            return uniqueItems
        }
    }

    object DistinctItemsFilter : (MediaGroupFeed?) -> MediaGroupFeed? {
        override fun invoke(mediaItems: MediaGroupFeed?): MediaGroupFeed? {
            // Keeps the first group per id in a new feed; totalResults and expiry are copied. A
            // null feed stays null.
            val rows = mediaItems?.mediaGroups?.distinctBy { it.id }
                    ?: emptyList()
            return mediaItems?.let { MediaGroupFeed(rows, it.totalResults, it.timestamp) }
        }
    }

    /**
     * Keeps the first group per id in a new feed, as DistinctItemsFilter does; a null feed stays
     * null.
     */
    object DistinctItemsByIdFilter : (MediaGroupFeed?) -> MediaGroupFeed? {
        override fun invoke(mediaItems: MediaGroupFeed?): MediaGroupFeed? {
            val rows = mediaItems?.mediaGroups?.distinctBy { it.id }
                    ?: emptyList()
            return mediaItems?.let { MediaGroupFeed(rows, it.totalResults, it.timestamp) }
        }
    }

    object DistinctItemsCopyFilter : (MediaGroupFeed?) -> MediaGroupFeed? {
        override fun invoke(mediaItems: MediaGroupFeed?): MediaGroupFeed? {
            // On a shared id the earlier group wins: groups [1, 2, 2, 3] give [1, 2, 3] in a new
            // feed.
            val rows = (mediaItems?.mediaGroups
                    ?: emptyList()).distinctBy { it.id }

            return mediaItems?.let { MediaGroupFeed(rows, it.totalResults, it.timestamp) }
        }
    }

    /**
     * group may be null and is passed on as it is. An empty or null item list gives a null next
     * episode.
     */
    class SeasonBuilder(private val currentSeasonId: String,
                        private val group: DetailMedia?) : (List<MediaItem>?) -> ObservableFuture<MediaNextEpisodeInfo> {

        override fun invoke(item: List<MediaItem>?): ObservableFuture<MediaNextEpisodeInfo> {
            // The season's first item is the next episode, at index 0.
            val nextEpisodeInfo = MediaNextEpisodeInfo(item?.firstOrNull(), item, currentSeasonId, 0, group)

            return ObservableFuture.of(nextEpisodeInfo)
        }
    }

    class ItemResultBuilder(private val item: MediaItem,
                            private val seasonItems: List<MediaItem>?,
                            private val groupId: String?,
                            private val index: Int) : (DetailMedia?) -> ObservableFuture<MediaNextEpisodeInfo> {

        override fun invoke(group: DetailMedia?): ObservableFuture<MediaNextEpisodeInfo> {
            // groupId holds a season id here, and index is the item's zero-based place in
            // seasonItems.
            val nextEpisodeInfo = MediaNextEpisodeInfo(item, seasonItems, groupId, index, group);

            return ObservableFuture.of(nextEpisodeInfo);
        }
    }

    class MediaItemEntitlementsRequest(val repository: MediaRepository,
                                       val id: String?) : (Session?) -> ObservableFuture<EntitledInfo?> {

        override fun invoke(session: Session?): ObservableFuture<EntitledInfo?> {
            return ObservableFuture.of(session?.entitlements)
                    .flatMap {
                        // The session's entitlements only start the chain; the request depends on
                        // id alone, which must be non-null. ExactItemFilter drops a response that
                        // belongs to another id.
                        repository.fetchCachedByRequest("mediaItemEntitlements", EntitledInfo::class.java, repository.itemService.getMediaItemEntitlements(id!!), ExactItemFilter(id))
                    }
        }

    }

    class ItemRequest(val repository: MediaRepository) : (MediaItem) -> ObservableFuture<MediaNextEpisodeInfo> {

        override fun invoke(item: MediaItem): ObservableFuture<MediaNextEpisodeInfo> {
            // "movie" returns the item as the only entry, at index 0, with its group. "show" first
            // asks for the start of the season after parentId, and keeps it when it is missing,
            // when it is this item, or when this item's episode number is "1". Otherwise, and for
            // any other subtype, the next episode comes from the item's own season.
            return when (item.vodSubType) {
                "movie" -> repository.getMediaGroup(item.rootId)
                        .flatMap { group ->
                            val nextEpisodeInfo = MediaNextEpisodeInfo(item, listOf(item), item.parentId, 0, group)
                            ObservableFuture.of(nextEpisodeInfo)
                        }
                "show" -> repository.getSeriesSeason(item.parentId, item.rootId)
                        .flatMap { nextSeason ->
                            if (nextSeason?.nextEpisode == null || nextSeason.nextEpisode.id == item.id || item.seriesEpisodeNumber == "1") {
                                ObservableFuture.of(nextSeason)
                            } else {
                                repository.nextEpisodeOf(item)
                            }
                        }
                else -> repository.nextEpisodeOf(item)
            }

        }
    }

    class ExactItemFilter(private val itemId: String?) : (EntitledInfo?) -> EntitledInfo? {

        override fun invoke(info: EntitledInfo?): EntitledInfo? {
            // Returns the info only when its entitledId equals the requested one, so a response
            // for another item yields null.
            return if (info?.entitledId == itemId) {
                info
            } else {
                null
            }
        }

    }

    class MediaGroupEntitlementsLoader(private val repository: MediaRepository,
                                       private val groupId: String) : (Session?) -> ObservableFuture<List<EntitledInfo>?> {

        override fun invoke(session: Session?): ObservableFuture<List<EntitledInfo>?> {
            // The session is not sent; the group id alone picks the entitlements.
            return repository.fetchCachedByRequest("mediaGroupEntitlements", List::class.java as Class<List<EntitledInfo>>,
                    repository.groupService.getMediaGroupEntitlements(groupId), null)
        }

    }
}
