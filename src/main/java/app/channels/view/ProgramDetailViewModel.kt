package app.channels.view

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import app.base2.BaseApplication
import app.image.ImageUrl
import app.personalization2.PersonalizationRepository
import app.login.session.SessionManager
import app.lifecycle.LifecycleItem
import app.drm.status.Listing
import app.observable.Markers
import app.observable.ObservableFuture
import app.jalreto.SettingsCache
import app.ticker.TickScheduler
import app.timesync.TimeProvider
import java.util.Calendar
import javax.inject.Inject

/**
 * Follows one station at a time: updateStation starts the favourite, listing and channel requests,
 * and a tick keyed by this object refreshes the listing until the view model is destroyed.
 */
class ProgramDetailViewModel(private val context: Context) : LifecycleItem() {
    @Inject
    lateinit var channelRepository: ChannelRepository
    @Inject
    lateinit var tickScheduler: TickScheduler
    @Inject
    lateinit var settingsCache: SettingsCache
    @Inject
    lateinit var preferences: SessionManager
    @Inject
    lateinit var userSession: TimeProvider
    @Inject
    lateinit var personalizationRepository: PersonalizationRepository
    @Inject
    lateinit var scheduleRepository: app.channels.ChannelRepository

    /**
     * The station unique identifier.
     */
    private var stationId: String? = null

    private var detailRequest: ObservableFuture<*>? = null

    private var scheduleRequest: ObservableFuture<*>? = null

    private var channelRequest: ObservableFuture<*>? = null

    /**
     * The station's landscape image.
     */
    val programs = ObservableField<ImageUrl>()

    /**
     * The station's logo.
     */
    val schedule = ObservableField<ImageUrl>()

    /**
     * The station's name.
     */
    val stationName = ObservableField<String>()

    /**
     * The station's number.
     */
    val stationNumber = ObservableField<String>()

    /**
     * The program's title.
     */
    val title = ObservableField<String>()

    val startDate = ObservableField<Calendar>()

    val endDate = ObservableField<Calendar>()

    val loadingFlag = ObservableBoolean()

    val updatingFlag = ObservableBoolean()

    val timeOffset = ObservableLong()

    init {
        // Inject the app state
        val base = context.applicationContext as BaseApplication
        base.appComponent.inject(this)
    }

    fun onStart() {
        // Canceling with the same 10000 value before scheduling leaves a single tick even if
        // onStart runs twice; onDestroy cancels with that value too.
        tickScheduler.cancel(this, 10000)
        tickScheduler.schedule(this, 10000, EpgUpdateRef(this) as () -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        detailRequest?.cancel()
        channelRequest?.cancel()
        scheduleRequest?.cancel()
        tickScheduler.cancel(this, 10000)
    }

    fun updateEPG() {
        // Read into a local so the null check holds for the whole call; with no station set,
        // refreshing does nothing.
        val stationId = this.stationId
        if (stationId != null) {
            detailRequest?.cancel()
            // Any earlier listing request is canceled; the refresh reports to its own callbacks,
            // not those of the first load.
            detailRequest = ObservableFuture.zip(
                    settingsCache.getSettings(),
                    settingsCache.getChannelExclusions(),
                    channelRepository.getProgram(stationId))
                    .onSuccess(TimelineUpdater(this))
                    .onError(ScheduleErrorLogger(this))
                    .observe(Markers.getSecond())
        }
    }

    override fun toString(): String {
        return super.toString() + " title=" + title.get() + ", stationId=" + stationId
    }

    fun updateStation(stationId: String?, stationName: String?, stationNumber: Int?) {
        // The same station returns early, keeping loaded data and running requests; without a
        // station nothing is loaded.
        if (stationId == null || this.stationId == stationId) return

        // Set the channel information
        this.stationName.set(stationName)
        // A null number clears the field.
        this.stationNumber.set(stationNumber?.toString())

        // Cancel any in progress future
        detailRequest?.cancel()
        // All three requests are canceled so only those for the new station stay running.
        channelRequest?.cancel()
        scheduleRequest?.cancel()

        // Clear all information for the new station
        this.stationId = stationId
        // Program fields and flags are reset before the new requests start, so the previous
        // station's values are not shown.
        this.programs.set(null)
        this.title.set(null)
        this.schedule.set(null)
        this.startDate.set(null)
        this.endDate.set(null)
        this.timeOffset.set(0L)
        this.loadingFlag.set(false)
        this.updatingFlag.set(false)

        scheduleRequest = ObservableFuture.zip(
                personalizationRepository.getCurrentProfile(),
                channelRepository.getChannel(stationId))
                .onSuccess(FavouriteStateUpdater(this))
                .onError(ProfileErrorLogger(this))
                .observe(Markers.getSecond())
        detailRequest = ObservableFuture.zip(
                settingsCache.getSettings(),
                settingsCache.getChannelExclusions(),
                channelRepository.getProgram(stationId))
                .onSuccess(EpgScreenUpdater(this))
                .onError(EpgErrorLogger(this))
                .observe(Markers.getSecond())
        channelRequest = channelRepository.getChannel(stationId)
                .onSuccess(ChannelSectionUpdater(this))
                .onError(ImageErrorLogger(this))
                .observe(Markers.getSecond())
        onStart()
    }

    fun onUpdate(listing: Listing) {
    }

    private companion object
}
