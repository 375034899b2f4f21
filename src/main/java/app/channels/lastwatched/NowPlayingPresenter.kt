/*
 * Drives the now-playing screen for one selected channel. It loads the channel feed once, finds
 * the selected channel's first station, and fetches channel exclusions and settings together. It
 * maps those for that station to an EntitledInfo and passes the result to PlayoutResultHandler.
 * Nothing loads until startLoading sets the started flag, and a selection made before the feed
 * arrives only records the id and callback. One Handler carries an optional five-minute refresh,
 * and onDestroy cancels the posted refresh and every pending future.
 */
package app.channels.lastwatched

import android.content.Context
import android.os.Bundle
import android.os.Handler
import app.jalreto.SettingsCache
import app.analytics.events.ErrorEvents
import app.base2.BaseApplication
import app.channels.ChannelRepository
import app.drm.status.Listing
import app.entitlement.EntitledInfo
import app.epg.cache.EpgCache
import app.guide.model.Channel
import app.guide.model.ChannelGuide
import app.guide.model.Station
import app.lifecycle.LifecycleItem
import app.login.session.SessionManager
import app.observable.Markers
import app.observable.ObservableFuture
import app.prefs2.PrefsReader
import app.schedule2.ReminderScheduler
import app.settings.model.Settings
import app.settings.model.StationExclusion
import app.station.entitlements.EntitlementsService
import app.timesync.TimeProvider
import app.ui.datetime.TimeFormatter
import javax.inject.Inject
import service.api.UserSession

class NowPlayingPresenter(private val context: Context) : LifecycleItem() {
    init {
        (context.getApplicationContext() as BaseApplication).appComponent.inject(this)
    }

    @Inject
    lateinit var getContext: EntitlementsService
    @Inject
    lateinit var scheduleRepository: EpgCache
    @Inject
    lateinit var networkClient: PrefsReader
    @Inject
    lateinit var subtitleService: SettingsCache
    @Inject
    lateinit var clock: TimeProvider
    @Inject
    lateinit var channelRepository: ChannelRepository
    @Inject
    lateinit var preferences: UserSession
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var tracker: ErrorEvents

    /**
     * Saved to and restored from the bundle, and matched against Channel.id in
     * findSelectedChannel; null means nothing is selected.
     */
    var channelId: String? = null
        private set
    /**
     * Null until the feed has been stored; startLoading uses this to choose between fetching the
     * feed and going straight to loadProgramData.
     */
    private var channelList: List<Channel>? = null
    private var resultCallback: ((Station, EntitledInfo, Settings) -> Unit)? = null
    /**
     * While true, each loadProgramData that finds a station re-arms the five-minute refresh.
     */
    private var autoRefresh = false
    /**
     * Set only by startLoading and cleared in onDestroy; selectChannel and loadProgramData do
     * nothing while it is false.
     */
    private var isStarted = false
    /**
     * Only scheduleAutoRefresh posts here, so each removeCallbacksAndMessages(null) in this class
     * cancels the pending refresh.
     */
    private val handler = Handler()
    private var initialLoadFuture: ObservableFuture<ChannelGuide>? = null
    private var programFuture: ObservableFuture<*>? = null
    private var channelFuture: ObservableFuture<*>? = null
    private var subtitleFuture: ObservableFuture<*>? = null
    var pendingUrl: String? = null

    override fun onDestroy() {
        // Cleared first so a completion that reaches loadProgramData after destruction returns
        // early.
        isStarted = false
        handler.removeCallbacksAndMessages(null)
        initialLoadFuture?.cancel()
        subtitleFuture?.cancel()
        resultCallback = null
        pendingUrl = null
        channelFuture?.cancel()
        programFuture?.cancel()
        super.onDestroy()
    }

    fun restoreState(bundle: Bundle) {
        channelId = bundle.getString(SAVED_CHANNEL)
    }

    fun saveState(bundle: Bundle) {
        bundle.putString(SAVED_CHANNEL, channelId)
    }

    fun setAutoRefresh(enable: Boolean) {
        autoRefresh = enable
        if (enable)
            scheduleAutoRefresh()
        else
            handler.removeCallbacksAndMessages(null)
    }

    fun selectChannel(channelId: String, callback: (Station, EntitledInfo, Settings) -> Unit) {
        // Drops a refresh armed for the previous channel, because that runnable captured the old
        // channel id.
        handler.removeCallbacksAndMessages(null)
        this.channelId = channelId
        resultCallback = callback
        // The selected channel goes to the front of the user's last-watched list (the Live TV row).
        LastWatchedSaver(this, channelId).run()
        // Before startLoading, or while channelList is still null, only the id and callback are
        // stored here.
        if (isStarted) {
            if (channelList != null) {
                loadProgramData()
            }
        }
    }

    fun startLoading() {
        isStarted = true
        // Cancelling earlier requests means repeated calls leave at most one feed request and one
        // playout load in flight.
        initialLoadFuture?.cancel()
        subtitleFuture?.cancel()
        if (channelList == null) {
            // The feed is requested as signed in unless the session is anonymous; success and
            // error go to the separate callback classes.
            initialLoadFuture = channelRepository.getChannelFeed(!sessionManager.isAnonymous).onSuccess(ChannelsLoadedCallback(this))
                .onError(ReportAndShowLoadError(this)).also { it.observeOn(Markers.getSecond()) }
        } else {
            loadProgramData()
        }
    }

    fun fetchChannel(channelId: String, callback: (Channel) -> Unit) {
        // Only the newest lookup is kept, so an older one cannot deliver its channel after a later
        // request.
        channelFuture?.cancel()
        channelFuture = channelRepository.findChannelByStationId(!sessionManager.isAnonymous, channelId).onSuccess(callback).also { it.observeOn(Markers.getSecond()) }
    }

    fun fetchPrograms(channelId: String, onSuccess: (Station, EntitledInfo, Settings) -> Unit, callback: (Channel) -> Unit) {
        // The auto-refresh calls this with an empty channel callback, so only the onSuccess path
        // matters for that caller.
        programFuture = channelRepository.findChannelByStationId(!sessionManager.isAnonymous, channelId)
            .onSuccess(ChannelsResultHandler(this, callback, onSuccess)).onError(ShowLoadError(this)).observeOn(Markers.getFirst())
    }

    private fun loadProgramData() {
        // Cancelled before the started check, so even a stopped presenter drops an older, now
        // stale playout load.
        subtitleFuture?.cancel()
        if (!isStarted) return
        // If no channel matches or it has no station schedule, nothing loads and no refresh is
        // armed.
        findSelectedChannel()?.let { station ->
            if (autoRefresh) scheduleAutoRefresh()
            subtitleFuture = ObservableFuture.thenPair<Pair<List<StationExclusion>, Settings>, EntitledInfo>(ObservableFuture.combine(subtitleService.getChannelExclusions(), subtitleService.getSettings()), PlayoutAvailabilityMapper(this, station)).onSuccess(PlayoutResultHandler(this, station)).onError(PlayoutErrorHandler(this)).observeOn(Markers.getSecond())
        }
    }

    /**
     * Uses the first schedule of the channel whose id equals channelId; e.g. with channelId "7"
     * and channels "5" and "7", it yields the first station of "7". It is null if "7" has no
     * schedules or no feed is stored.
     */
    fun findSelectedChannel(): Station? {
        return channelId?.let { channelId ->
            channelList?.find { it.id == channelId }?.stationSchedules?.getOrNull(0)?.station
        }
    }

    private fun scheduleAutoRefresh() {
        handler.removeCallbacksAndMessages(null)
        // The delay is 5 * 60000 = 300000 ms. The id is fixed now, but the callback is read when
        // the runnable fires, so after onDestroy clears it the refresh does nothing.
        channelId?.let { id ->
            handler.postDelayed({ resultCallback?.let { callback -> fetchPrograms(id, callback) {} } }, 5 * 60000L)
        }
    }

    fun cancelPending() {
        handler.removeCallbacksAndMessages(null)
        pendingUrl = null
    }

    fun getCurrentEvent(): Listing? {
        return findSelectedChannel()?.let { station ->
            station.stationId?.let { stationId ->
                val calendar = clock.currentCalendar()
                // The clock's calendar gives a day part and a compact date that key the schedule
                // cache; the station entry then gives the program at the current millis, and one
                // with an empty listingId counts as none.
                val dayPart = ReminderScheduler.DAY_PART.classify(calendar)
                val date = TimeFormatter.formatCompactDate(calendar)
                scheduleRepository.getEntry(date, dayPart)?.getEntry(stationId)?.findProgramAt(calendar.timeInMillis)?.takeIf { it.listingId.isNotEmpty() }
            }
        }
    }

    fun clearChannelId() {
        channelId = null
    }

    companion object {
        private const val SAVED_CHANNEL = "saved_channel"

        // The callbacks beside this class reach the presenter's private state through these.
        @JvmStatic fun getContext(presenter: NowPlayingPresenter) = presenter.context

        @JvmStatic fun getResultCallback(presenter: NowPlayingPresenter) = presenter.resultCallback

        @JvmStatic fun setChannelList(presenter: NowPlayingPresenter, channels: List<Channel>?) {
            presenter.channelList = channels
        }

        @JvmStatic fun loadProgramData(presenter: NowPlayingPresenter) = presenter.loadProgramData()
    }
}
