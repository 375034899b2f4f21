package app.channels.view

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import app.base2.BaseApplication
import app.data.account.AccountRepository
import app.data.lineup.ChannelLineupRepository
import app.personalization2.PersonalizationRepository
import app.login.session.SessionManager
import app.lifecycle.LifecycleItem
import app.drm.status.Listing
import app.model.program.ProgramViewModel
import app.observable.ObservableFuture
import app.util.databinding.ObservableValue
import app.jalreto.SettingsCache
import app.ticker.TickScheduler
import java.util.Calendar
import javax.inject.Inject

/**
 * Follows one station at a time: setStation starts the schedule, listing and channel requests, and
 * a tick keyed by this object runs while started.
 */
class ProgramDetailViewModel(private val context: Context) : LifecycleItem() {
    @Inject
    lateinit var channelRepository: ChannelRepository
    @Inject
    lateinit var tickScheduler: TickScheduler
    @Inject
    lateinit var preferences: SettingsCache
    @Inject
    lateinit var userSession: SessionManager
    @Inject
    lateinit var personalizationRepository: PersonalizationRepository
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var lineupRepository: ChannelLineupRepository

    /**
     * The station unique identifier.
     */
    private var stationId: String? = null

    private var detailRequest: ObservableFuture<*>? = null

    private var scheduleRequest: ObservableFuture<*>? = null

    private var channelRequest: ObservableFuture<*>? = null

    val currentProgram: ObservableField<ProgramViewModel> = ObservableValue()

    val nextProgram: ObservableField<ProgramViewModel> = ObservableValue()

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

    override fun onStart() {
        super.onStart()
        // Canceling with the same 10000 value before scheduling leaves a single tick even if
        // onStart runs twice; onStop cancels with that value too.
        tickScheduler.cancel(this, 10000)
        tickScheduler.schedule(this, 10000, ScheduleTickCallback(this))
    }

    override fun onStop() {
        super.onStop()
        detailRequest?.cancel()
        channelRequest?.cancel()
        scheduleRequest?.cancel()
        tickScheduler.cancel(this, 10000)
    }

    fun refreshListing() {
        // Read into a local so the null check holds for the whole call; with no station set,
        // refreshing does nothing.
        val stationId = this.stationId
        if (stationId != null) {
            detailRequest?.cancel()
            // Any earlier listing request is canceled; the refresh reports to its own callbacks,
            // not those of the first load.
            detailRequest = ObservableFuture.zip(
                    personalizationRepository.getProfile(),
                    personalizationRepository.getExclusions(),
                    channelRepository.getCurrentListing(stationId))
                    .onSuccess(ProgramListingRefreshedCallback(this))
                    .onError(ProgramListingRefreshErrorCallback(this))
                    .start(ObservableFuture.mainThread())
        }
    }

    override fun toString(): String {
        return super.toString() + " title=" + title.get() + ", stationId=" + stationId
    }

    fun setStation(stationId: String, stationName: String?, stationNumber: Int?) {
        // The same station returns early, keeping loaded data and running requests.
        if (this.stationId == stationId) return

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
        this.currentProgram.set(null)
        this.title.set(null)
        this.nextProgram.set(null)
        this.startDate.set(null)
        this.endDate.set(null)
        this.timeOffset.set(0L)
        this.loadingFlag.set(false)
        this.updatingFlag.set(false)

        scheduleRequest = ObservableFuture.zip(
                accountRepository.getAccount(),
                lineupRepository.getStation(!userSession.isLoggedIn, stationId))
                .onSuccess(StationScheduleLoadedCallback(this))
                .onError(StationScheduleErrorCallback(this))
                .start(ObservableFuture.mainThread())
        detailRequest = ObservableFuture.zip(
                personalizationRepository.getProfile(),
                personalizationRepository.getExclusions(),
                channelRepository.getCurrentListing(stationId))
                .onSuccess(ProgramListingLoadedCallback(this))
                .onError(ProgramListingErrorCallback(this))
                .start(ObservableFuture.mainThread())
        channelRequest = channelRepository.getChannel(stationId)
                .onSuccess(ChannelInfoLoadedCallback(this))
                .onError(ChannelInfoErrorCallback(this))
                .start(ObservableFuture.mainThread())
    }

    fun onListingSelected(listing: Listing) {
    }

    private companion object
}
