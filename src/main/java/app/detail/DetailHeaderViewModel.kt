/*
 * Keeps the observable state behind a detail screen header: images, a status label, a loading
 * flag, a purchase flag and the list of action buttons. One of three bind methods (a plain media
 * item, a media item inside a group, or a broadcast listing) sets the images and hands the content
 * to the metadata, summary and button helpers. It also records whether a listing is bound and
 * whether the content is playable. bindPlayback then uses that stored state, plus the bookmark and
 * entitlement it receives, to set the loading flag and rebuild the buttons, so a bind call should
 * come before it. Pause and destroy are forwarded to the button helper.
 */
package app.detail

import app.R
import android.content.Context
import app.base2.BaseApplication
import app.base2.Drawables
import app.lifecycle.LifecycleItem
import app.bookmark.Bookmark
import app.channels.ChannelRepository
import app.rating2.livedata.DistinctLiveData
import app.drm.status.Listing
import app.entitlement.EntitledInfo
import app.entitlement.store.UserRentalEntitlement
import app.entitlement2.EntitlementChecker
import app.guide.model.Image
import app.guide.model.Station
import app.image.ImageUrl
import app.image.MediaItem
import app.image.findImageFromMedia
import app.login.session.SessionManager
import app.media.detail.DetailMediaGroup
import app.model.recording.ImageUrls
import app.net.response.DashUtils
import app.reminder.ReminderStore
import app.rules.PurchaseRules
import app.settings.model.Settings
import app.settings.model.StationExclusion
import app.timesync.TimeProvider
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView
import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView.DetailButton

class DetailHeaderViewModel(val context: Context, lifecycle: LifecycleOwner) : LifecycleItem()
{
    val timeProvider: TimeProvider
    private val reminderRepository: ReminderStore
    private val userSession: SessionManager
    private val configRepository: ChannelRepository
    /**
     * Image shown as the main item: the item's stream image, or for a group the group's stream
     * image when it has one.
     */
    val primaryItemLive: ObservableField<ImageUrl?>
    /**
     * Background image, falling back to the logo when no background is found.
     */
    val posterLive: ObservableField<ImageUrl?>
    /**
     * True whenever no background image was found, even if posterLive got a logo.
     */
    val missingArtLive: ObservableField<Boolean>
    val heroLive: ObservableField<ImageUrl?>

    val metadataBinder: DetailPresenter
    val contentStatusBinder: ProgramSummaryBinder
    val buttonController: DetailQuickLookViewModel

    val actionButtonsLive: ObservableField<Collection<DetailActionButtonView.DetailButton?>?>
    /**
     * When true, the button list holds only the login button and no other button is considered.
     */
    val loginRequired: Boolean
    /**
     * In buildActionButtons this starts as the inverse of canWatchNow; the live, recording and
     * reminder steps later clear it, and a blackout recording sets it.
     */
    val isLoading: ObservableBoolean
    val labelLive: ObservableField<String?>
    lateinit var primaryFlag: ObservableBoolean
    val purchaseVisibleLive: ObservableField<Boolean>

    /**
     * Set to true only by bindListing. bindDetail and bindDetailFromSource reset it but leave
     * currentListing and currentChannel as they were, so buildActionButtons reads those only while
     * this is true.
     */
    private var hasListing: Boolean = false
    private var currentListing: Listing? = null
    private var currentChannel: Station? = null
    /**
     * Bookmark from the last bindPlayback; bindListing keeps it only when it belongs to the new
     * listing.
     */
    private var currentPlayback: Bookmark? = null
    /**
     * Playable state of the bound content; it feeds the purchase flag and the watchlist button.
     */
    private var isPlayable: Boolean = false

    /**
     * Forwarded so the button helper pauses and is destroyed together with this item.
     */
    override fun onPause()
    {
        super.onPause()
        buttonController.onPause()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        buttonController.onDestroy()
    }

    init
    {
        // The cast throws ClassCastException unless the application is a BaseApplication; every
        // service below comes from its component.
        val appContext = context.applicationContext as BaseApplication
        timeProvider = appContext.appComponent.timeProvider
        reminderRepository = appContext.appComponent.reminderStore
        userSession = appContext.appComponent.sessionManager()
        configRepository = appContext.appComponent.channelRepository()
        primaryItemLive = DistinctLiveData()
        posterLive = DistinctLiveData()
        missingArtLive = DistinctLiveData()
        heroLive = DistinctLiveData()
        metadataBinder = DetailPresenter(context, timeProvider)
        contentStatusBinder = ProgramSummaryBinder(context, timeProvider, configRepository)
        buttonController = DetailQuickLookViewModel(context, lifecycle)
        actionButtonsLive = ObservableField()
        // As a val read once, this does not follow later changes to the session.
        loginRequired = (context.applicationContext as BaseApplication).appComponent.sessionManager().isAnonymous
        isLoading = ObservableBoolean()
        labelLive = ObservableField()
        purchaseVisibleLive = ObservableField()
    }

    fun bindDetail(program: MediaItem, programEntitlement: UserRentalEntitlement?)
    {
        // The stream image becomes the hero; with no images, every image field is set to null.
        heroLive.set(program.images?.let { images -> findImageFromMedia(images, Image.imageStreamKeys) })
        primaryItemLive.set(heroLive.get())
        val backgroundImage = program.images?.let { images -> findImageFromMedia(images, Image.backgroundKeys) }
        posterLive.set(backgroundImage ?: program.images?.let { images -> findImageFromMedia(images, Image.logoKeys) })
        // For example, when only a logo is found, the poster is the logo and missingArtLive is
        // true.
        missingArtLive.set(backgroundImage == null)
        metadataBinder.bindMediaItem(program)
        contentStatusBinder.bindSummary(program, programEntitlement)
        buttonController.bindDetails(program)

        // A plain media item has no listing and is always treated as playable.
        hasListing = false
        isPlayable = true
    }

    fun bindDetailFromSource(source: DetailMediaGroup, program: MediaItem, programEntitlement: UserRentalEntitlement?)
    {
        heroLive.set(program.images?.let { images -> findImageFromMedia(images, Image.imageStreamKeys) })
        // The group's image wins for primaryItemLive, while heroLive still shows the item's own
        // stream image.
        primaryItemLive.set(source.images?.let { images -> findImageFromMedia(images, Image.imageStreamKeys) } ?: heroLive.get())
        val backgroundImage = program.images?.let { images -> findImageFromMedia(images, Image.backgroundKeys) }
        posterLive.set(backgroundImage ?: program.images?.let { images -> findImageFromMedia(images, Image.logoKeys) })
        missingArtLive.set(backgroundImage == null)
        metadataBinder.bindMediaGroup(source, program)
        contentStatusBinder.bindSummary(program, programEntitlement)
        buttonController.bindDetails(program)

        hasListing = false
        // Only the exact lower-case values "movie" and "tv" count as playable.
        isPlayable = source.medium == "movie" || source.medium == "tv"
    }

    fun bindListing(lifecycle: LifecycleOwner, listing: Listing, programStation: Station, currentStation: Station, baseImageUrl: ImageUrls?, isRecordable: Boolean, config: Settings?, channelExclusions: List<StationExclusion>?)
    {
        val images = listing.program?.images
        heroLive.set(images?.let { findImageFromMedia(it, Image.imageStreamKeys) })
        primaryItemLive.set(heroLive.get())
        val backgroundImage = images?.let { findImageFromMedia(it, Image.backgroundKeys) }
        posterLive.set(backgroundImage ?: images?.let { findImageFromMedia(it, Image.logoKeys) })
        missingArtLive.set(backgroundImage == null)
        // The stored bookmark survives only when its id equals the listing's listingId or its
        // scCridImi. Otherwise it is cleared, so progress from another programme is not passed to
        // the metadata binder.
        if (currentPlayback?.listingId != listing.listingId && currentPlayback?.listingId != listing.scCridImi)
            currentPlayback = null

        metadataBinder.bindListing(listing, currentPlayback)
        contentStatusBinder.bindDetails(lifecycle, listing)
        buttonController.bindEntry(listing, programStation, currentStation, baseImageUrl, isRecordable, config, channelExclusions)

        hasListing = true
        // Stored for buildActionButtons, which runs from bindPlayback after this call.
        currentListing = listing
        currentChannel = currentStation

        // Evaluated against the clock at bind time and not refreshed until the next bind.
        isPlayable = EntitlementChecker.INSTANCE.isEntitledForPlayback(listing, userSession.session, currentStation, channelExclusions, timeProvider.nowMillis())
    }

    fun bindPlayback(playback: Bookmark?, isEntitled: Boolean, config: Settings?, channelEntitlement: EntitledInfo?, channelExclusions: List<StationExclusion>?, baseImageUrl: ImageUrls?, isRecordable: Boolean)
    {
        // A null bookmark leaves the shown progress as it is but clears the stored one.
        if (playback != null)
            metadataBinder.updateProgressFromPlayer(playback)
        currentPlayback = playback

        // Anonymous users never see loading; other users see it while replay is unavailable.
        // buildActionButtons below sets the flag again.
        if (loginRequired)
        {
            isLoading.set(false)
        }
        else
        {
            isLoading.set(!PurchaseRules.INSTANCE.isReplayAvailable(channelEntitlement, timeProvider))
        }
        buildActionButtons(playback, isEntitled, config, channelEntitlement, channelExclusions, baseImageUrl, isRecordable)
    }

    /**
     * isInWatchlist receives bindPlayback's isEntitled and channelEnabled receives its
     * isRecordable. A fresh list is built on each call and published once at the end.
     */
    private fun buildActionButtons(lastPlayTime: Bookmark?, isInWatchlist: Boolean?, settings: Settings?, channelEntitlement: EntitledInfo?, channelExclusions: List<StationExclusion>?, baseImageUrl: ImageUrls?, channelEnabled: Boolean)
    {
        val buttons = ArrayList<DetailButton>()

        // Anonymous users get exactly this one button, because the watchlist and all other buttons
        // live in the else branch.
        if (loginRequired)
        {
            buttons.add(DetailButton(
                    10,
                    R.string.detail_button_login,
                    Drawables.ic_play, false))
            isLoading.set(false)
        }
        else
        {
            // Exclusions count only with a bound listing and are matched on the current channel's
            // stationId; with no match, the channel is not excluded.
            val exclusion = channelExclusions
                    ?.takeIf { hasListing }
                    ?.find { it.stationId == currentChannel?.stationId }
            val isExcluded = exclusion?.disallowPlay ?: false

            // With a listing this is false when no channel is stored. Otherwise it is true if the
            // listing is airing or the playback or start-over entitlement holds, and play is not
            // disallowed. Without a listing it is just replay availability.
            var canWatchNow = if (hasListing)
                currentChannel?.let { selectedChannel ->
                    (timeProvider.isWithinRange(currentListing?.startTime, currentListing?.endTime)
                            || EntitlementChecker.INSTANCE.isEntitledForPlayback(currentListing, userSession.session, selectedChannel, channelExclusions, timeProvider.nowMillis())
                            || EntitlementChecker.INSTANCE.isEntitledForStartover(currentListing, userSession.session, selectedChannel, channelExclusions, timeProvider.nowMillis()))
                            && !isExcluded
                } ?: false
            else
            {
                PurchaseRules.INSTANCE.isReplayAvailable(channelEntitlement, timeProvider)
            }
            // True for an upcoming listing on an allowed channel with replay TV; it is read only
            // by the watchlist check.
            var isRestartAvailable = if (hasListing)
            {
                timeProvider.compareWithNow(currentListing?.startTime, currentListing?.endTime) == 1
                        && EntitlementChecker.INSTANCE.isAllowed(userSession.session, currentChannel, channelExclusions)
                        && currentListing?.replayTvAvailable == true
            }
            else
            {
                canWatchNow
            }

            isLoading.set(!canWatchNow)

            if (hasListing)
            {
                // This code reads 1 as not yet started and -1 as already ended.
                val programComparedWithNow = timeProvider.compareWithNow(currentListing?.startTime, currentListing?.endTime)
                val isUpcoming = programComparedWithNow == 1
                val isEnded = programComparedWithNow == -1
                if (!canWatchNow)
                {
                    // The label gives the reason the listing can't be watched; any other status
                    // falls back to the no-replay text.
                    labelLive.set(context.getString(when(EntitlementChecker.INSTANCE.getEntitlementStatus(currentListing, currentChannel, channelExclusions, userSession.session)) {
                        EntitlementChecker.EntitlementStatus.NO_SUBSCIPTION -> R.string.detail_label_out_of_contract
                        EntitlementChecker.EntitlementStatus.BLACKOUT -> R.string.playback_error_blackout_subtitle
                        EntitlementChecker.EntitlementStatus.DISALLOWED_ON_DEVICE -> R.string.player_error_device_cannot_play_channel
                        else -> R.string.detail_label_no_replay
                    }))
                    // Purchase is offered only for playable content whose channel is not excluded.
                    purchaseVisibleLive.set(isPlayable && !isExcluded)
                }
                // the programme started no earlier than the configured number of hours back
                val hasVeryRecentPause = canWatchNow
                        && currentListing?.startTime?.let { it >= timeProvider.nowMillis() - (settings?.epgHoursBackward ?: 0) * 3_600_000L } ?: false
                // Continue needs an unfinished, watched bookmark and listing entitlement for the
                // profile. It uses the bookmark passed in, not currentPlayback.
                val canContinue = canWatchNow
                        && lastPlayTime != null && !lastPlayTime.completed && lastPlayTime.watched == true
                        && currentListing?.let { listing ->
                            EntitlementChecker.INSTANCE.isEntitledForListing(listing, null, null, userSession.profile, settings, channelExclusions)
                        } ?: false
                // Live does not depend on canWatchNow. It needs the listing to be airing, the
                // channel not to be excluded and a DASH representation found for the channel.
                val canWatchLive = !isExcluded
                        && timeProvider.isWithinRange(currentListing?.startTime, currentListing?.endTime)
                        && currentChannel?.let { DashUtils.findDashRepresentation(it) } != null
                // With epgHoursBackward 3, hasVeryRecentPause needs a start at or after now −
                // 10,800,000 ms, so a programme that began four hours ago gets no replay button.
                // Without settings, the limit is now itself.
                val canWatchReplay = !canContinue
                        && !canWatchLive
                        && timeProvider.compareWithNow(currentListing?.startTime, currentListing?.endTime) == -1
                        && hasVeryRecentPause
                        && canWatchNow
                // The start-over entitlement is checked here on top of canWatchNow.
                val canStartOver = canWatchNow
                        && EntitlementChecker.INSTANCE.isEntitledForStartover(currentListing, userSession.session, currentChannel, channelExclusions, timeProvider.nowMillis())


                // A live button also clears loading, even when canWatchNow was false.
                if (canWatchLive)
                {
                    buttons.add(DetailButton(
                            1,
                            R.string.detail_button_watch_now,
                            Drawables.ic_play, false))
                    isLoading.set(false)
                }
                if (canStartOver)
                    buttons.add(DetailButton(
                            4,
                            R.string.vod_button_watch_from_begin,
                            Drawables.ic_replay, false))
                if (canWatchReplay)
                    buttons.add(DetailButton(
                            2,
                            R.string.detail_button_watch_now,
                            Drawables.ic_play, false))

                // Continue is left out while live. A second start-over button is added only when
                // canStartOver did not already add one.
                if (canContinue && !canWatchLive)
                {
                    buttons.add(DetailButton(
                        2,
                        R.string.detail_button_continue_watching,
                        Drawables.ic_play, false))
                    if (!canStartOver)
                        buttons.add(DetailButton(
                                4,
                                R.string.detail_button_start_over,
                                Drawables.ic_replay, false))
                }

                // Only when no playback button was added does the thumbnailUrl status decide.
                // "recorded" or "ongoing" adds a watch button and clears loading, "blackout" sets
                // loading and the blackout label, and any other value adds nothing.
                if (channelEnabled && !canWatchLive && !canStartOver && !canWatchReplay && !canContinue)
                {
                    baseImageUrl?.thumbnailUrl?.let { status ->
                        when (status)
                        {
                            "recorded", "ongoing" ->
                            {
                                isLoading.set(false)
                                buttons.add(DetailButton(
                                    3,
                                    R.string.detail_button_watch_now,
                                    Drawables.ic_play, false))
                            }
                            "blackout" ->
                            {
                                isLoading.set(true)
                                labelLive.set(context.getString(R.string.playback_error_blackout_subtitle))
                            }
                        }
                    }
                }
                // Without ImageUrls, a record button appears unless the listing has ended; any
                // ImageUrls gives the edit-recording button instead.
                if (channelEnabled)
                {
                    if (baseImageUrl == null)
                    {
                        if (!isEnded)
                            buttons.add(DetailButton(
                                    5,
                                    R.string.detail_button_record,
                                    Drawables.ic_detail_record, false))
                    }
                    else
                    {
                        buttons.add(DetailButton(
                                6,
                                R.string.detail_button_edit_recording,
                                Drawables.ic_detail_record_planned, false))
                    }
                }
                // currentListing is non-null here, because hasListing becomes true only after
                // bindListing stores it.
                if (isUpcoming)
                {
                    // The icon reflects whether a reminder is already stored for this listing.
                    val hasReminder = reminderRepository.hasReminder(currentListing!!.listingId)
                    isLoading.set(false)
                    buttons.add(DetailButton(
                            9,
                            R.string.detail_button_set_reminder,
                            if (hasReminder) Drawables.ic_clock_active else Drawables.ic_clock_no_pad,
                            false))
                }
            }
            else if (canWatchNow)
            {
                // Resuming on-demand content also needs a viewing state other than
                // "completelyViewed"; then both continue and from-beginning are offered.
                if (lastPlayTime?.run { !completed && viewingState != "completelyViewed" && watched == true } ?: false)
                {
                    buttons.add(DetailButton(
                        2,
                        R.string.detail_button_continue_watching,
                        Drawables.ic_play, false))
                    buttons.add(DetailButton(
                        4,
                        R.string.vod_button_watch_from_begin,
                        Drawables.ic_replay, false))
                }
                else
                {
                    buttons.add(DetailButton(
                        4,
                        R.string.detail_button_watch_now,
                        Drawables.ic_play, false))
                }
            }
            else
            {
                // A not-purchased state hides the purchase action; otherwise the out-of-contract
                // label shows and purchase follows isPlayable.
                if (PurchaseRules.INSTANCE.isNotPurchased(channelEntitlement, timeProvider))
                {
                    labelLive.set(context.getString(R.string.detail_label_not_purchased))
                    purchaseVisibleLive.set(false)
                }
                else
                {
                    labelLive.set(context.getString(R.string.detail_label_out_of_contract))
                    purchaseVisibleLive.set(isPlayable)
                }
            }

            // An airing listing without replay TV never gets the watchlist button.
            val mustNotChangeWatchlist = hasListing && timeProvider.isWithinRange(currentListing?.startTime, currentListing?.endTime) && currentListing?.replayTvAvailable != true
            // Otherwise, any one of watchable, restartable, playable or replay-capable adds it,
            // and its icon follows isInWatchlist.
            if ((canWatchNow || isRestartAvailable || isPlayable || currentListing?.replayTvAvailable == true) && !mustNotChangeWatchlist)
                buttons.add(DetailButton(
                        7,
                        R.string.detail_button_watchlist,
                        if (isInWatchlist == true) Drawables.ic_checkmark_thick else Drawables.ic_plus, false))
        }
        // Final order comes from DetailActionButtonComparator, not from insertion order.
        if (buttons.size > 1)
            buttons.sortWith(DetailActionButtonComparator())
        // Always publishes, even an empty list, replacing the previous one.
        actionButtonsLive.set(buttons)
    }
}
