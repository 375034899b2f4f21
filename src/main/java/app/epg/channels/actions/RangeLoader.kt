/*
 * Presenter over NetworkRecordingItem entries. It pages recordings in ranges written as
 * "sFrom-sTo" and runs batch operations on the chosen recordings. loadRange picks the request by
 * loadMode: archive mode uses endpoint and authToken, and continue-watching mode uses
 * mediaItemKey. Both paths skip the call while isLoadingState is true or once sFrom has reached
 * tCount. The companion's static accessors let outside code read and move the range and the total.
 * onCleared resets the selection and the range and then loads again. The batch methods filter
 * items by loadAll or by selection and pass their recordings to the repository; onItemLoaded
 * prunes each key it reports.
 */
package app.epg.channels.actions

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.channels.list.NetworkRecordingItem
import app.format.Logger
import app.observable.ObservableFuture
import app.recording2.RecordingsRepository
import app.timesync.TimeProvider
import javax.inject.Inject

class RangeLoader(
    val context: Context,
    val listener: ChannelsView,
    val initialLoadCount: Int,
    val loadMode: Int,
    val mediaItemKey: String?,
    val endpoint: String?,
    val authToken: String?,
    val mediaGroupId: Long
) : BaseListPresenter<NetworkRecordingItem>() {
    @Inject
    lateinit var repository: RecordingsRepository
    @Inject
    lateinit var api: TimeProvider
    var batchRequest: ObservableFuture<*>? = null
    /**
     * loadRange returns early while this is true, and both range loaders set it just before
     * sending a request.
     */
    val isLoadingState = ObservableBoolean()
    /**
     * Exposed through the companion's getItems accessor.
     */
    var recordingItems: MutableList<NetworkRecordingItem> = mutableListOf()
    var loadedIds: MutableList<String> = mutableListOf()
    /**
     * The first page defaults to 1-100.
     */
    var sFrom = 1L
    var sTo = 100L
    /**
     * Starts at Long.MAX_VALUE, so the sFrom >= tCount check cannot block the first load.
     */
    var tCount = Long.MAX_VALUE

    companion object {
        const val MODE_ARCHIVE = 0
        const val MODE_CONTINUE_WATCHING = 1

        /**
         * These static accessors are the shown way to change sFrom, sTo and tCount from outside
         * the class.
         */
        @JvmStatic fun getTotalCount(loader: RangeLoader) = loader.tCount
        @JvmStatic fun setTotalCount(loader: RangeLoader, count: Long) { loader.tCount = count }
        @JvmStatic fun getRangeStart(loader: RangeLoader) = loader.sFrom
        @JvmStatic fun setRangeStart(loader: RangeLoader, start: Long) { loader.sFrom = start }
        @JvmStatic fun setRangeEnd(loader: RangeLoader, end: Long) { loader.sTo = end }
        @JvmStatic fun getContext(loader: RangeLoader) = loader.context
        @JvmStatic fun getItems(loader: RangeLoader) = loader.recordingItems
    }

    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }


    override fun onStart() {
        repository.getRecordings()
    }

    fun hideProgress() {
        loadingFlagState().set(false)
        listener.hideLoading()
    }

    fun removeLoadedItems() {
        val newList = items.get()?.filter { it.key !in loadedIds }
        setItems(newList)

        loadedIds.forEach {
            selectionMapState().remove(it)
        }

        updateSelectionCount()

        loadedIds.clear()
    }

    fun loadRange(owner: LifecycleOwner) {

        if (isLoadingState.get()) return

        // Any loadMode other than the two constants loads nothing.
        when (loadMode) {
            MODE_ARCHIVE -> loadRangeByUrl(owner)
            MODE_CONTINUE_WATCHING -> loadRangeByChannelId(owner)
        }
    }

    fun loadRangeByUrl(owner: LifecycleOwner) {
        // Without an endpoint, archive mode loads nothing and leaves isLoadingState untouched.
        val endpoint = endpoint ?: return
        // Example: sFrom 101 with tCount 100 stops paging. With tCount at its initial maximum, the
        // request goes ahead.
        if (sFrom >= tCount) return

        // The range string joins the bounds with a hyphen, for example "1-100".
        val range = "$sFrom-$sTo"
        Logger.v("Loading range $range")

        isLoadingState.set(true)

        // authToken must be non-null here, because the !! throws otherwise. The boolean flag is
        // true only when initialLoadCount is 1.
        repository.getRecordingsForSeason(
            endpoint,
            authToken!!,
            (initialLoadCount == 1),
            range
        )
            .onSuccess(RecordingsLoadHandler(this))
            .onError(LoadingFinishedHandler(this))
            .bind(owner)
    }

    fun loadRangeByChannelId(owner: LifecycleOwner) {
        // Without mediaItemKey, this mode loads nothing.
        val channelId = mediaItemKey ?: return
        if (sFrom >= tCount) return

        val range = "$sFrom-$sTo"
        Logger.v("Loading range $range")

        isLoadingState.set(true)

        // Uses the same range string and flag as archive mode, but sends different success and
        // error handlers.
        repository.getRecordingsForMediaGroup(
            channelId,
            (initialLoadCount == 1),
            range
        )
            .onSuccess(RecordingsAppendHandler(this))
            .onError(ProgressResetHandler(this))
            .bind(owner)
    }


    fun reloadFromStart(owner: LifecycleOwner, loadAll: Boolean) {
        // Sends the chosen recordings to deleteRecordings with deleteNetwork true and deleteLocal
        // false, and reports into selectionCountState().
        loadItems(owner, loadAll, loadingFlagState(), selectionCountState(), true, false)
    }


    fun reload(owner: LifecycleOwner, loadAll: Boolean) {
        // Goes through loadPlannedItems, which also passes the planned subset to removeRecordings.
        loadPlannedItems(owner, loadAll)
    }

    override fun onCleared(owner: LifecycleOwner) {
        super.onCleared(owner)

        // Clearing the selection means the next batch acts only on items that are chosen again.
        selectionMapState().clear()

        sFrom = 1L
        // After a clear, the first page ends at mediaGroupId instead of the default 100.
        sTo = mediaGroupId
        tCount = Long.MAX_VALUE

        loadRange(owner)

    }

    override fun onItemAction(owner: LifecycleOwner) {

    }

    override fun onItemLongAction(owner: LifecycleOwner) {

    }

    fun loadItems(
        owner: LifecycleOwner,
        loadAll: Boolean,
        progress: ObservableBoolean,
        selCount: ObservableInt,
        deleteNetwork: Boolean,
        deleteLocal: Boolean
    ) {
        val all = items.get() ?: return
        // loadAll takes every item. Otherwise only items whose selection entry is exactly true are
        // taken, and only their recordings are sent.
        val toProcess = all.filter { loadAll || selectionMapState()[it.key] == true }.map { it.recording }

        batchRequest?.cancel()

        // Counters are zeroed and progress is raised before the request, matching the other
        // loaders.
        selectionCountState().set(0)
        emptyState().set(0)
        progress.set(true)

        batchRequest = repository.deleteRecordings(
            toProcess,
            deleteNetwork,
            deleteLocal
        )
            .onSuccess(ItemsUpdateWithStateHandler(this, toProcess, selCount))
            .onError(ResetErrorHandler(this))
            .bind(owner)
    }

    /**
     * The state comes from the recording and falls back to its series. An empty selection returns
     * true, because all() holds on an empty list.
     */
    fun hasRecordedOrOngoing(loadAll: Boolean): Boolean {
        val all = items.get() ?: emptyList()
        val sel = all.filter { loadAll || selectionMapState()[it.key] == true }
        return sel.all {
            val state = it.recording.recordingState ?: it.recording.series?.recordingState
            state == "recorded" || state == "ongoing"
        }
    }

    /**
     * Same fallback as above, so a selection of only planned recordings, or an empty one, returns
     * true.
     */
    fun hasPlanned(loadAll: Boolean): Boolean {
        val all = items.get() ?: emptyList()
        val sel = all.filter { loadAll || selectionMapState()[it.key] == true }
        return sel.all {
            val state = it.recording.recordingState ?: it.recording.series?.recordingState
            state == "planned"
        }
    }

    fun loadPlannedItems(
        owner: LifecycleOwner,
        loadAll: Boolean
    ) {
        val all = items.get() ?: return

        // Uses the same filter as loadItems, so both batch paths act on the same set for a given
        // loadAll.
        val toProcess = all.filter { loadAll || selectionMapState()[it.key] == true }.map { it.recording }

        batchRequest?.cancel()

        selectionCountState().set(0)
        emptyState().set(0)
        loadingFlagState().set(true)

        // Only the chosen planned items are cancelled. Only recording.state is checked, without
        // the series fallback.
        val plannedToCancel = toProcess
            .filter { (it.recordingState == "planned") }

        batchRequest = repository.removeRecordings(
            toProcess,
            plannedToCancel
        )
            .onSuccess(ItemsUpdateHandler(this, toProcess))
            .onError(ClearErrorHandler(this))
            .bind(owner)
    }

    /**
     * Like PosterLoader.onPageLoaded, this prunes one key per call. Loading ends when the reported
     * count equals ids.size, for example 5 of 5.
     */
    fun onItemLoaded(
        it: Pair<String, Int>,
        ids: List<String>,
        selCount: ObservableInt
    ) {
        loadedIds.add(it.first)
        val v = it.second
        selCount.set(v)

        removeLoadedItems()

        if (v == ids.size) {
            loadingFlagState().set(false)
            listener.showLoading()
        }

    }
}
