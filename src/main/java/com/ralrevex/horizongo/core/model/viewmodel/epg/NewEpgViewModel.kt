/*
 * Backs a TV guide screen. load creates one ChannelsViewModel in detailLiveData, fetches the
 * profile and a combined result of settings, channel exclusions and channel ids, and passes
 * results to handler objects that take this instance. updateDetail and bindDetail reset that
 * detail model and then fill it from a guide item, its station, an entitlement check and two
 * repository requests. updateTimeLabel and updateLiveFlags turn a time range into a title and two
 * listener calls, using one shared Calendar. The inner observer ties a repeating refresh and the
 * detail model's callbacks to start and stop.
 */
package com.ralrevex.horizongo.core.model.viewmodel.epg

import app.R
import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.observable.ObservableFuture
import app.observable.StatefulViewModel
import app.drm.status.Listing
import app.guide.model.Channel
import app.guide.model.Station
import app.guide.model.Image
import app.image.findImageFromMedia
import app.model.recording.ImageUrls
import app.settings.model.Settings
import app.settings.model.StationExclusion
import app.epg.channels.ui.ChannelsViewModel
import app.epg.channels.ui.ChannelLogoDrawer
import app.epg.channels.ui.ChannelErrorLogger
import app.epg.channels.ui.EpgDataHandler
import app.epg.channels.ui.EpgErrorAction
import app.epg.channels.ui.EpgErrorHandler
import app.epg.channels.ui.EpgErrorLogger
import app.epg.channels.ui.EpgItemCallback
import app.epg.channels.ui.EpgLoadingHandler
import app.epg.channels.ui.EpgRefreshAction
import app.epg.channels.ui.LiveNowRefreshAction
import app.epg.channels.ui.EpgRefreshErrorAction
import app.epg.channels.ui.EpgReloadAction
import app.epg.channels.ui.EpgUpdateAction
import app.epg.channels.ui.ProgramItem
import app.epg.channels.ui.ProgramTimeline
import app.channels.ChannelRepository
import app.jalreto.SettingsCache
import app.listing.ListingRepository
import app.recording2.RecordingsRepository
import app.login.session.SessionManager
import app.personalization2.PersonalizationRepository
import app.analytics.events.ErrorEvents
import app.ticker.TickScheduler
import app.timesync.TimeProvider
import app.net.response.LifecycleUtils
import app.entitlement2.EntitlementChecker
import app.ui.datetime.TimeFormatter
import java.util.Calendar

class NewEpgViewModel(
    private val context: Context,
    private val epgRepository: ChannelRepository,
    private val programRepository: ListingRepository,
    private val favoriteRepository: RecordingsRepository,
    val clock: TimeProvider,
    private val channelsUseCase: SettingsCache,
    errorEvents: ErrorEvents,
    private val refreshScheduler: TickScheduler,
    private val preferences: SessionManager,
    private val remoteStatus: PersonalizationRepository,
    val statusMonitor: ChannelLogoDrawer,
    val tracker: ProgramTimeline
) : StatefulViewModel() {

    companion object {
        private const val NOW_MARKER = "<<NO_INFO>>_${'$'}]"
    }

    @JvmField
    val channelsLiveData = ObservableField<List<Channel>>()
    @JvmField
    val titleLiveData = ObservableField<String>()
    @JvmField
    val detailLiveData = ObservableField<ChannelsViewModel>()
    @JvmField
    val filterLabelLiveData = ObservableField<String>()
    @JvmField
    val refreshTrigger = ObservableBoolean()
    /**
     * Shared scratch calendar. formatTime reads it and timeAt overwrites it, so callers must
     * finish with a value before the next timeAt call.
     */
    private val calendar: Calendar = clock.currentCalendar()

    var outOfRangeListener: ((Boolean) -> Unit)? = null
    var liveStateListener: ((Boolean) -> Unit)? = null

    /**
     * 0 shows all channels and 1 shows only the user's channels. Any other value gives a null
     * label and a non-filtered channel id refresh.
     */
    var filterType: Int = 0
        private set
    /**
     * Passed unchanged to the detail model's bindEvent and to the entitlement check. Both may be
     * null until something assigns them.
     */
    var channelGroup: Settings? = null
    var programs: List<StationExclusion>? = null
    /**
     * Holds only the listing request from bindDetail, so the next selection can cancel a result
     * that has not yet arrived.
     */
    private var pendingRequest: ObservableFuture<*>? = null
    var nowPlaying = false
    var currentDetail: ProgramItem? = null
    var selectedSchedule: Listing? = null
    var selectedChannel: ImageUrls? = null
    var pendingUpdate = false
    private var isStarted = false
    private var isSubscribed = false
    private val lifecycleObserver = ModelLifecycleObserver()

    fun isSubscribed(): Boolean {
        return isSubscribed
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        // A bundle without the key gives 0, which restores the all-channels filter.
        filterType = state.getInt("filter")
        updateFilterLabel()
    }

    fun saveState(outState: Bundle) {
        outState.putInt("filter", filterType)
    }

    fun updateFilterLabel() {
        val label = when (filterType) {
            0 -> context.getString(R.string.livetv_label_all_channels)
            1 -> context.getString(R.string.watch_tv_filter_my_channels)
            else -> null
        }
        filterLabelLiveData.set(label)
    }

    fun formatTime(context: Context, calendar: Calendar): CharSequence {
        return TimeFormatter.formatRelativeDateTime(context.resources, calendar, clock, false)
    }

    fun updateTimeLabel(context: Context, startTime: Long, endTime: Long) {
        // The title is formatted first because updateLiveFlags calls timeAt, which overwrites this
        // same calendar.
        calendar.timeInMillis = startTime
        titleLiveData.set(formatTime(context, calendar).toString())
        updateLiveFlags(startTime, endTime)
    }

    fun updateLiveFlags(startTime: Long, endTime: Long) {
        val now = clock.nowMillis()
        // Both ends are inclusive, so a range that starts or ends exactly at now counts as
        // current.
        val isOutOfRange = !(startTime <= now && endTime >= now)
        outOfRangeListener?.invoke(isOutOfRange)

        // Bounds fall on the day of now in the calendar's zone. Example: now 20:30, range 20:00 to
        // 21:00 overlaps 19:00 to 23:00, so liveState is false. Range 10:00 to 11:00 with now
        // 10:30 gives true.
        val primeWindowStart = timeAt(now, 19, 0, 0)
        val primeWindowEnd = timeAt(now, 23, 0, 0)
        val dayWindowStart = timeAt(now, 0, 0, 0)
        val dayWindowEnd = timeAt(now, 23, 59, 59)

        val overlapsPrime = startTime <= primeWindowEnd && endTime >= primeWindowStart
        val overlapsDay = dayWindowStart <= endTime && dayWindowEnd >= startTime

        // Live only for a current range within today that stays outside the 19:00-23:00 window
        val liveState = !(overlapsPrime || !overlapsDay || isOutOfRange)
        liveStateListener?.invoke(liveState)
    }

    /**
     * Keeps the date of now and replaces hour, minute and second. Milliseconds are kept from now,
     * so the bounds are not on exact second marks.
     */
    private fun timeAt(now: Long, hour: Int, minute: Int, second: Int): Long {
        calendar.timeInMillis = now
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)
        return calendar.timeInMillis
    }

    fun loadWithFilter(filterType: Int, context: Context, lifecycle: LifecycleOwner, callback: (Set<String>) -> Unit) {
        this.filterType = filterType
        load(context, lifecycle, callback)
    }

    fun load(context: Context, lifecycle: LifecycleOwner, callback: (Set<String>) -> Unit) {
        // Registers EpgReloadAction for the owner's stop event, on every load call.
        LifecycleUtils.observeStop(lifecycle.lifecycle, EpgReloadAction(this))
        updateFilterLabel()
        // The detail model is created once and reused across loads.
        if (detailLiveData.get() == null) {
            detailLiveData.set(ChannelsViewModel(context, lifecycle))
            // If ON_START already ran, onStart had no detail model to notify, so the call it would
            // have made is made here.
            if (isStarted) {
                detailLiveData.get()?.onPause()
            }
        }
        // A missing cached settings object counts as not subscribed.
        isSubscribed = channelsUseCase.getCachedSettings()?.enableFutureReplayIcon == true

        val loadSource = remoteStatus.getCurrentProfile()
        loadSource.onSuccess(EpgLoadingHandler(this))
                .onError(EpgErrorHandler(this))
                .bindTo(lifecycle)

        // The handler gets all three results together. Only filter 1 requests the restricted
        // channel id list.
        ObservableFuture.combine(
            channelsUseCase.getSettings(),
            channelsUseCase.getChannelExclusions(),
            epgRepository.refreshChannelIds(filterType == 1)
        )
                .onSuccess(EpgDataHandler(this, callback))
                .onError(EpgErrorLogger(this))
                .bindTo(lifecycle)
        tracker.bindLifecycle(lifecycle)
        lifecycle.lifecycle.addObserver(lifecycleObserver)
    }

    fun updateDetail(context: Context, lifecycle: LifecycleOwner, detail: ProgramItem?) {
        if (detail != null) {
            bindDetail(context, lifecycle, detail)
        } else {
            pendingRequest?.cancel()
            detailLiveData.get()?.loadingState?.set(false)
        }
    }

    fun bindDetail(context: Context, lifecycle: LifecycleOwner, program: ProgramItem) {
        // Cancels the previous listing request so a late result cannot fill the detail model for
        // the new selection.
        pendingRequest?.cancel()
        currentDetail = program
        selectedSchedule = null
        pendingUpdate = false

        // Without a detail model (load not yet called), the selection is still recorded but
        // nothing is shown or fetched.
        val vm = detailLiveData.get() ?: return
        vm.loadingState.set(true)
        vm.errorMessage.set(null)
        vm.selectedChannelId.set(null)
        vm.currentPrograms.set(null)
        vm.favoriteToggles.set(true)
        vm.channelNumbers.set(program.startTime)
        vm.channelNames.set(program.endTime)
        // A guide item's title holds its listing id; the name to show (or the no-information label) is its summary.
        vm.title.set(program.summary)
        vm.channelsRepository.bindEvent(program, channelGroup, programs)

        val channel = program.channel
        if (channel != null) {
            // Logo and station name come only from the first station schedule. If there is none,
            // both are set to null.
            val schedule = channel.stationSchedules?.firstOrNull()
            val station = schedule?.station
            val image = station?.images?.let { findImageFromMedia(it, Image.logoKeys) }
            vm.nextPrograms.set(image)
            vm.searchQuery.set(station?.title)
            updateRecordingState(program, station)
        } else {
            vm.recordingState.set(false)
        }

        // True while the clock's current time falls between the item's start and end.
        vm.favoriteChannelsState.set(
            clock.isWithinRange(program.startTime, program.endTime)
        )

        // Placeholder listings have no details to fetch
        if (program.listingId.startsWith(NOW_MARKER)) {
            vm.recordingState.set(false)
            vm.channelNumbers.set(0L)
            vm.channelNames.set(0L)
        } else {
            // Both requests are bound to the lifecycle. Only this one is kept in pendingRequest.
            pendingRequest = programRepository.getListing(program.listingId)
                    .onSuccess(EpgUpdateAction(this, vm, lifecycle))
                    .onError(EpgErrorAction(this, context))
                    .bindTo(lifecycle)

            favoriteRepository.fetchListing(program.listingId)
                    .onSuccess(EpgRefreshAction(this, vm, program, lifecycle))
                    .onError(EpgRefreshErrorAction(this, context))
                    .bindTo(lifecycle)
        }
    }

    fun updateRecordingState(program: ProgramItem, station: Station?) {
        // Does nothing when no detail model exists yet.
        detailLiveData.get()?.recordingState?.set(
            EntitlementChecker.INSTANCE.isEntitledForProgram(
                program,
                station,
                preferences.session,
                preferences.profile,
                channelGroup,
                programs,
                null
            )
        )
    }

    /**
     * Fetches settings again rather than reading channelGroup, and hands them to the caller
     * through EpgItemCallback.
     */
    fun loadChannelGroup(lifecycle: LifecycleOwner, callback: (Settings) -> Unit) {
        channelsUseCase.getSettings()
                .onSuccess(EpgItemCallback(this, callback))
                .onError(ChannelErrorLogger(this))
                .bindTo(lifecycle)
    }

    inner class ModelLifecycleObserver : LifecycleObserver {

        /**
         * Lets LiveNowRefreshAction, which receives this observer, reach the enclosing view model.
         */
        val viewModel: NewEpgViewModel get() = this@NewEpgViewModel

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            // The same key is cancelled in onStop, so each start/stop pair schedules and removes
            // one refresh.
            refreshScheduler.schedule("epg_detail_now", 10000, LiveNowRefreshAction(this))
            // Read by load so that a detail model created after start gets the same onPause call.
            isStarted = true
            detailLiveData.get()?.onPause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            refreshScheduler.cancel("epg_detail_now")
            isStarted = false
            detailLiveData.get()?.onDestroy()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(owner: LifecycleOwner) {
            // Detaches the observer so the destroyed owner no longer holds a reference to it.
            owner.lifecycle.removeObserver(this)
        }
    }
}
