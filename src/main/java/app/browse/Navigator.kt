/*
 * Turns user selections from many browsing screens into activity launches through
 * context.startActivity. These screens include poster lanes, spots, discover rows, channel lanes,
 * continue-watching rows, frequency channels, bookmarks and search posters. The injected
 * sessionManager is the shared state most handlers read: anonymous sessions are sent to detail
 * screens where signed-in ones would start playback. Content items pass through openContent, which
 * hands items with a sortOption to openContentDetail; missing ids end in GenericErrorActivity, a
 * toast or a silent return, depending on the handler. Injection in init must finish before any
 * callback runs.
 */
package app.browse

import app.R
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.analytics.events.ErrorEvents
import app.bookmark.Bookmark
import app.channel.ChannelRepository
import app.cache.spot.SpotEntry
import app.channels.list.ChannelFilterItem
import app.channels.list.ChannelSourceItem
import app.channels.list.ChannelStreamItem
import app.common.data.ParcelableList
import app.common.data.StringList
import app.deeplink.DeepLinkRouter
import app.detail.actions.ChannelLanesPresenter
import app.drm.status.Listing
import app.format.Logger
import app.frequency.model.FrequencyCategory
import app.frequency.model.FrequencyChannel
import app.frequency.model.FrequencyVideo
import app.guide.model.Image
import app.home.menu.OnboardingNavigator
import app.home.rows.ContinueWatchingAdapter
import app.image.MediaItem
import app.util.values.matchesNumber
import app.lane.poster.PosterLaneAdapter
import app.log.LogFacade
import app.login.session.SessionManager
import app.media.detail.DetailMedia
import app.media.detail.DetailMediaGroup
import app.model.genre.GenreViewModel
import app.toast.ToastFactory
import app.ui.recycler.content.DiscoverAdapter
import app.base2.BaseApplication
import com.ralrevex.horizongo.core.activity.detail.DetailActivity
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity
import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelDetailActivity
import com.ralrevex.horizongo.core.activity.frequency.FrequencyChannelGridActivity
import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity
import com.ralrevex.horizongo.core.activity.home.MainActivity
import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity
import com.ralrevex.horizongo.core.activity.player.VodActivity

/**
 * One instance serves as every listener it implements, including three function types whose invoke
 * overloads differ only by parameter types. When savedRouter is null, requests for saved sections
 * are dropped without feedback.
 */
class Navigator(
    val context: Context,
    val savedRouter: OnboardingNavigator?
): PosterLaneAdapter.ItemClickListener,
    (SpotEntry) -> Unit,
    (GenreViewModel, List<GenreViewModel>) -> Unit,
    (String, Listing?, Boolean) -> Unit,
    DiscoverAdapter.DiscoverListener,
    ChannelLanesPresenter.LaneListener,
    ContinueWatchingAdapter.ContinueWatchingCallbacks {
    /**
     * Injection runs first so that sessionManager, errorEvents and channelRepository are set before
     * any callback can use them. It needs a context whose applicationContext is a
     * BaseApplication; any other context fails the cast with ClassCastException.
     */
    init {
        context.apply {
            (applicationContext as BaseApplication).appComponent.inject(this@Navigator)
        }
    }
    /**
     * Read by openPlayer, onItemSelected, onItemPlay and onSelect to choose between detail and
     * playback; reading it before injection throws UninitializedPropertyAccessException.
     */
    lateinit var sessionManager: SessionManager

    /**
     * Handed to each DeepLinkRouter that openDeeplink and openSpot build.
     */
    lateinit var errorEvents: ErrorEvents

    lateinit var channelRepository: ChannelRepository

    /**
     * Function form of the private openContent for callers that take a lambda; it captures this
     * Navigator.
     */
    val deeplinkHandler: (ChannelFilterItem) -> Unit = { openContent(it) }
    /**
     * Initialised in declaration order, after init has run injection, with this Navigator passed
     * in.
     */
    val itemFlow = SearchPosterClickListener(this)

    /**
     * A spot with a null deeplinkUrl does nothing. A resolved link is launched with a MainActivity
     * intent as the next intent. An unresolved one is only logged at debug level, with no message
     * to the user.
     */
    fun openDeeplink(spot: SpotEntry) {
        spot.deeplinkUrl?.let { deeplink ->
            val router = DeepLinkRouter(context, errorEvents)
            val item = router.routeQuery(deeplink)
            if (item != null) {
                val nextIntent = Intent(context, MainActivity::class.java)
                item.launch(context, nextIntent)
            } else {
                LogFacade.debug("Unknown deeplink: $deeplink")
            }
        }
    }

    /**
     * Not reached through invoke(SpotEntry); callers must call it directly.
     */
    fun openSpot(spot: SpotEntry) {
        spot.deeplinkUrl?.let { deeplink ->
            val router = DeepLinkRouter(context, errorEvents)
            // This matches openDeeplink; forceWatch = false leaves the target to the link.
            val item = router.routeQuery(deeplink, forceWatch = false)
            if (item != null) {
                val nextIntent = Intent(context, MainActivity::class.java)
                item.launch(context, nextIntent)
            } else {
                LogFacade.debug("Unknown deeplink: $deeplink")
            }
        }
    }

    /**
     * Spots passed as a plain function go to openDeeplink, not openSpot.
     */
    override fun invoke(spot: SpotEntry) = openDeeplink(spot)
    override fun invoke(channelViewModel: GenreViewModel, list: List<GenreViewModel>) = logUnimplemented(channelViewModel, list)
    override fun invoke(url: String, listing: Listing?, isPurchased: Boolean) =
        openPlayer(url, listing, isPurchased)

    /**
     * Anonymous sessions never reach the linear player; they get the listing's detail screen
     * instead, and a null listing leads to no screen at all.
     */
    private fun openPlayer(url: String, listing: Listing?, isPurchased: Boolean) {
        if (sessionManager.isAnonymous) {
            openDetail(listing)
        } else {
            context.startActivity(LinearPlayerActivity.createIntent(context, url))
        }
    }

    /**
     * The branch is chosen by sortOption's contentSource value, checked in order 1, 2, 3. A source
     * of 1 with a null eventId matches no branch and ends in the "could not open" toast.
     */
    private fun openContentDetail(itemFilter: ChannelFilterItem) {
        when {
            itemFilter.sortOption?.contentSource.matchesNumber(1) && itemFilter.sortOption?.eventId != null ->
                context.startActivity(DetailActivity.intentForListing(context, itemFilter.sortOption!!.eventId!!,
                    itemFilter.sortOrder?.toProgram()))

            itemFilter.sortOption?.contentSource.matchesNumber(2) -> {
                // The elvis return keeps a local non-null copy; openContent only calls here when
                // sortOption is set.
                val item = itemFilter.sortOption ?: return
                if (item.eventId == null) {
                    // Without an eventId, a group is built from titleId instead; a null titleId
                    // returns silently without feedback.
                    val id = item.titleId ?: return
                    val name = item.name
                    // Stays null when there is no associatedPicture; otherwise it is a single
                    // Image whose type is also wrapped in a StringList.
                    var pictures: ParcelableList<Image>? = null
                    item.associatedPicture?.let { picture ->
                        pictures = ParcelableList(Image(item.associatedPictureType, item.associatedPictureType?.let { StringList(it) }, picture, null, null))
                    }

                    // The group is always opened as type "movie" with all three flags false,
                    // whatever the item is.
                    context.startActivity(DetailActivity.intentForDetailMediaGroup(context, DetailMediaGroup(id, name, pictures,
                        null, null, null, null, null, null, null, "movie", false, false, false)))
                } else {
                    context.startActivity(DetailActivity.intentForListing(context, item.eventId!!,
                        itemFilter.sortOrder?.toProgram()))
                }
            }
            itemFilter.sortOption?.contentSource.matchesNumber(3) -> {
                // Source 3 needs an eventId; without one the method returns silently.
                itemFilter.sortOption?.eventId ?: return
                // A missing series counts as 0 episodes. For example, with 3 episode titles and a
                // listingId, the listing detail opens; with 1 episode, a null series or a null
                // listingId, VodActivity opens the recording by eventId.
                val numEpisodes = itemFilter.sortOption?.series?.numberOfEpisodeTitles ?: 0
                if (numEpisodes > 1 && itemFilter.sortOption?.listingId != null) {
                    context.startActivity(DetailActivity.intentForListing(context, itemFilter.sortOption!!.listingId!!, null))
                } else {
                    context.startActivity(VodActivity.createRecordingIdIntent(context, itemFilter.sortOption!!.eventId!!))
                }
            }
            else -> ToastFactory.INSTANCE.makeToast(context, context.getString(R.string.general_label_could_not_open), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Precedence is sortOption, then filter, then sortOrder; when all three are null, a toast is
     * shown.
     */
    private fun openContent(itemFilter: ChannelFilterItem) {
        when {
            itemFilter.sortOption != null -> openContentDetail(itemFilter)

            itemFilter.filter != null -> {
                // The media group is keyed by channelId; the filter's own contents are not read.
                context.startActivity(DetailActivity.intentForMediaGroup(context, itemFilter.channelId, null, null))
            }
            itemFilter.sortOrder != null -> {
                // The episode match id wins when present. For example, a null episodeMatch falls
                // back to channelId.
                val gracenoteId = itemFilter.sortOrder?.episodeMatch?.id ?: itemFilter.channelId
                context.startActivity(DetailActivity.intentForListing(context, gracenoteId,
                    itemFilter.sortOrder!!.toProgram()))
            }
            else -> ToastFactory.INSTANCE.makeToast(context, context.getString(R.string.general_label_could_not_open), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A null listing starts nothing.
     */
    private fun openDetail(item: Listing?) {
        item?: return
        context.startActivity(DetailActivity.intentForListing(context, item.listingId, item))
    }

    override fun onAction(id: String, title: String) = openFeed(id, title)

    // Special feed ids open a saved section instead of a feed grid.
    fun openFeed(itemId: String, title: String) {
        // Matching is by exact string equality. The three special ids route to saved sections
        // through savedRouter, and every other id opens FeedGridActivity with the given id and
        // title.
        when (itemId) {
            "__special__id__rented__\$%^&*()=" -> savedRouter?.onSelected("saved", "rented")
            "__special__id__recordings__\$!*@#(&&" -> savedRouter?.onSelected("saved", "recordings")
            "__special__id__watched__\$!*@#(&&" -> savedRouter?.onSelected("saved", "watchlist")
            else -> context.startActivity(FeedGridActivity.createIntent(context, itemId, title, null, null))
        }
    }

    /**
     * Playback starts only when the item is purchased and the session is not anonymous. For
     * example, a purchased item in an anonymous session with streamInfo set falls through to
     * openMediaGroup and shows detail.
     */
    override fun onItemSelected(item: ChannelStreamItem, isPurchased: Boolean) {
        when {
            isPurchased && !sessionManager.isAnonymous -> {
                when {
                    // streamInfo is preferred over availability; availability is playable only
                    // when both its id and mediaGroupId are set.
                    item.streamInfo != null -> context.startActivity(VodActivity.createMediaGroupIntent(context,
                        DetailMediaGroup.COMPANION.createMediaGroup(item.streamInfo!!)))

                    item.availability?.id != null && item.availability?.mediaGroupId != null -> context.startActivity(
                        VodActivity.createMediaGroupItemIntent(context, item.availability!!.id!!, item.availability!!.mediaGroupId!!))
                    else -> context.startActivity(GenericErrorActivity.Companion.createIntent(context, null, null,
                        IllegalStateException("Trying to play a mediaGroup/mediaItem without id")))
                }
            }
            // Detail opens with no specific media item selected.
            item.streamInfo != null -> openMediaGroup(item.streamInfo, null)
            item.availability != null -> openMediaGroupById(item.availability!!)
            else -> context.startActivity(GenericErrorActivity.Companion.createIntent(context, null, null,
                IllegalStateException("Trying to open a mediaGroup/mediaItem without id")))
        }
    }

    /**
     * Continue watching's "view all" opens a saved section, and does nothing when savedRouter is
     * null.
     */
    override fun onViewAll() {
        savedRouter?.onSelected("saved", "continue_watching")
    }
    /**
     * A null item and an item with a null contentId both lead to the error screen. mediaItem's id,
     * which may be null, marks the selected item.
     */
    fun openMediaGroup(item: DetailMedia?, mediaItem: MediaItem?) {
        if (item?.contentId == null) {
            context.startActivity(GenericErrorActivity.Companion.createIntent(context, null, null,
                IllegalStateException("Trying to open a mediaGroup without id")))
        } else {
            context.startActivity(DetailActivity.intentForMediaGroupInfo(context, item, mediaItem?.id))
        }
    }

    /**
     * mediaGroupId is required; the item's own id is passed as the selection.
     */
    fun openMediaGroupById(item: MediaItem) {
        if (item.mediaGroupId == null) {
            context.startActivity(GenericErrorActivity.Companion.createIntent(context, null, null,
                IllegalStateException("Trying to open a mediaGroup without id")))
        } else {
            context.startActivity(DetailActivity.intentForMediaGroup(context, item.mediaGroupId!!, item.id, null))
        }
    }

    /**
     * Precedence is source, then streamInfo, then availability. When all three are null, nothing
     * happens and no feedback is shown.
     */
    override fun onItemInfo(source: ChannelSourceItem) {
        when {
            source.source != null -> openDetail(source.source)
            source.streamInfo != null -> openMediaGroup(source.streamInfo, source.availability)
            source.availability != null -> openMediaGroupById(source.availability!!)
        }
    }

    // Focus moves need no navigation.
    override fun onItemFocused(item: ChannelSourceItem) {}

    /**
     * Anonymous sessions get the info screen instead of playback.
     */
    override fun onItemPlay(source: ChannelSourceItem) {
        if (sessionManager.isAnonymous) {
            onItemInfo(source)
        } else when {
            source.source != null -> context.startActivity(VodActivity.createListingIntent(context, source.source!!, false))
            source.streamInfo != null -> context.startActivity(VodActivity.createMediaGroupIntent(context,
                DetailMediaGroup.COMPANION.createMediaGroup(source.streamInfo!!)))
            else -> ToastFactory.INSTANCE.makeToast(context, context.getString(R.string.general_label_could_not_play), Toast.LENGTH_SHORT).show()
        }
    }

    // Genre selection is not handled yet; it is only logged as an error.
    private fun logUnimplemented(channelViewModel: GenreViewModel, list: List<GenreViewModel>) {
        // Logging happens only when Logger.logEnabled is true, tagged with the class's simple
        // name.
        val args = arrayOf<Any?>()
        val tag = Navigator::class.java.simpleName
        if (Logger.logEnabled) {
            val extracted = Logger.extractThrowable(args)
            Logger.logChunked(Log.ERROR, tag, Logger.withThreadName(Logger.formatPlaceholders("TODO", extracted?.second)),
                extracted?.first)
        }
    }

    override fun onChannelSelected(channel: FrequencyChannel) {
        context.startActivity(FrequencyChannelDetailActivity.companion.createIntent(context, channel))
    }

    /**
     * launchVideos = true opens the channel's videos, taken from the path that channelRepository
     * builds for the channel id.
     */
    override fun onChannelPlay(channel: FrequencyChannel) {
        context.startActivity(FrequencyVideoActivity.createIntent(context, channel,
            channelRepository.channelVideosPath(channel.channelId), true))
    }

    override fun onCategorySelected(category: FrequencyCategory) {
        context.startActivity(FrequencyChannelGridActivity.intentFactory.createIntent(context, category))
    }

    /**
     * channelId and isEpg are passed through unchanged.
     */
    override fun onVideoSelected(video: FrequencyVideo,  channelId: String,isEpg: Boolean) {
        context.startActivity(FrequencyVideoActivity.createIntent(context, video, channelId, isEpg))
    }

    override fun onAllChannelsSelected() {
        context.startActivity(Intent(context, FrequencyChannelGridActivity::class.java))
    }

    /**
     * Anonymous sessions get the bookmark's detail intent; signed-in sessions get its playback
     * intent.
     */
    override fun onSelect(bookmark: Bookmark) {
        val intent = if (sessionManager.isAnonymous) {
            bookmark.createDetailIntent(context)
        } else {
            bookmark.createPlaybackIntent(context)
        }
        context.startActivity(intent)
    }

    /**
     * Blocked bookmarks always open detail, whatever the session state.
     */
    override fun onBlocked(bookmark: Bookmark) {
        context.startActivity(bookmark.createDetailIntent(context))
    }

    companion object {
        // Entry points for the Java poster callbacks of this class.
        @JvmStatic fun contextOf(navigator: Navigator) = navigator.context
        /**
         * Gives outside callers access to the private openContent.
         */
        @JvmStatic fun onSearchPosterClicked(navigator: Navigator, item: ChannelFilterItem) = navigator.openContent(item)
    }
}
