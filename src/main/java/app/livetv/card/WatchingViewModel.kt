/*
 * Feeds a watching card's observable fields from a station: bindDetails stores its id, sets logo,
 * title and fallback box-art, then calls fetchAssetInfo, which cancels the earlier request and
 * asks the repository for the program, handing results to callbacks built from this view model.
 * onPause fetches the stored id again, and every fetch stamps progressLive with the clock's time.
 */
package app.livetv.card

import android.content.Context
import app.base2.BaseApplication
import app.channels.view.ChannelRepository
import app.drm.status.Listing
import app.guide.model.Image
import app.guide.model.Station
import app.image.ImageUrl
import app.image.findImageFromMedia
import app.lifecycle.LifecycleItem
import app.rating2.livedata.DistinctLiveData
import app.timesync.TimeProvider
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import app.observable.Markers
import app.observable.ObservableFuture
import java.util.Calendar
import javax.inject.Inject

class WatchingViewModel(context: Context) : LifecycleItem() {
    /**
     * Injection runs in init so programRepository and clock are set before onPause or bindDetails
     * read them.
     */
    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    @Inject
    lateinit var programRepository: ChannelRepository

    @Inject
    lateinit var clock: TimeProvider

    val titleLive = ObservableField<String?>()
    val programGroupsLive: ObservableField<ImageUrl?> = DistinctLiveData<ImageUrl?>()
    val startTimeLive = ObservableField<Calendar?>()
    val endTimeLive = ObservableField<Calendar?>()
    val progressLive = ObservableLong()
    var programGroup: ImageUrl? = null
    val subtitleLive: ObservableField<String?> = ObservableField()
    /**
     * Kept so onPause can fetch the same asset again.
     */
    private var assetId: String? = null
    private var pendingRequest: ObservableFuture<Listing?>? = null

    /**
     * Passing false keeps the current start, end and subtitle values on screen while the program
     * is fetched again.
     */
    override fun onPause() {
        fetchAssetInfo(assetId, false)
    }

    fun bindDetails(listing: Station?) {
        assetId = listing?.stationId
        // Logo keys feed the observable; fallback box-art keys fill the plain programGroup field,
        // which notifies no observer.
        programGroupsLive.set(listing?.images?.let { findImageFromMedia(it, Image.logoKeys) })
        titleLive.set(listing?.let { it.title })
        programGroup = listing?.images?.let { findImageFromMedia(it, Image.fallbackBoxartKeys) }
        fetchAssetInfo(listing?.stationId, true)
    }

    fun fetchAssetInfo(assetId: String?, reset: Boolean) {
        // The earlier request is cancelled even when assetId is null; then no new request starts
        // and pendingRequest still holds the cancelled one.
        pendingRequest?.cancel()
        if (reset) {
            startTimeLive.set(null)
            endTimeLive.set(null)
            subtitleLive.set(null)
        }
        progressLive.set(clock.nowMillis())
        if (assetId != null) {
            val w = programRepository.getProgram(assetId)
                .onSuccess(ChannelDetailsUpdater(this))
                .onError(ErrorLogger(this))
            w.observe(Markers.getSecond())
            pendingRequest = w
        }
    }
}
