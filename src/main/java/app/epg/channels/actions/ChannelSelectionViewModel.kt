/*
 * Lists recording posters for one frequency with per-item selection, and deletes either every
 * listed recording or only the selected ones. onCleared shows progress and reloads the list. Each
 * public refresh method calls refreshChannels with a fixed set of flags. refreshChannels resets
 * the counters and starts the delete request. recordResult takes a key and a count: it queues the
 * key, prunes the list and the selection map, and ends loading once the count reaches the number
 * of items.
 */
package app.epg.channels.actions

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.channels.list.RecordingPosterViewModel
import app.model.recording.Recording
import app.observable.ObservableFuture
import app.recording2.RecordingsRepository
import app.timesync.TimeProvider
import javax.inject.Inject

class ChannelSelectionViewModel(
    val context: Context,
    private val listener: ChannelsView,
    private val mode: Int,
    private val frequencyId: Long
) : BaseListPresenter<RecordingPosterViewModel>() {

    @Inject lateinit var channelRepository: RecordingsRepository
    @Inject lateinit var preferences: TimeProvider
    private var pendingSaveCall: ObservableFuture<*>? = null
    private var pendingRefreshCall: ObservableFuture<*>? = null
    /**
     * Keys that must leave the list. The list is emptied after each prune and at the start of each
     * refresh.
     */
    private val pendingRemovals = ArrayList<String?>()

    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    override fun onStart() {
        channelRepository.getRecordings()
    }

    override fun onCleared(lifecycleOwner: LifecycleOwner) {
        super.onCleared(lifecycleOwner)

        progressState().set(true)

        pendingSaveCall?.cancel()
        // The key is "1-" followed by frequencyId, so frequencyId 42 gives "1-42". The boolean is
        // true only when mode is 1.
        pendingSaveCall = channelRepository.getRecordings("1-$frequencyId", mode == 1)
            .onSuccess(ChannelsLoadAction(this))
            .onError(ShowErrorAction(this))
            .observe(lifecycleOwner)
    }

    override fun onItemAction(lifecycleOwner: LifecycleOwner) {
    }

    override fun onItemLongAction(lifecycleOwner: LifecycleOwner) {

    }

    fun hasEnabledSelection(): Boolean {
        // An item counts only if it is focusable and its key maps to true in the selection map. A
        // null list is treated as empty, which gives false.
        return (itemsState().get() ?: emptyList()).asSequence().any { selectionMapState()[it.key] == true && it.focusable }
    }

    fun hasActiveItems() : Boolean {

        return (itemsState().get() ?: emptyList()).asSequence().any { it.focusable }
    }

    fun dismiss() {
        loadingFlagState().set(false)
        listener.hideLoading()
    }

    fun removeUnselected() {
        // Filters out the queued keys. If the list is null, setItems receives null.
        setItems(itemsState().get()?.filter { it.key !in pendingRemovals })
        pendingRemovals.forEach { k ->
            selectionMapState().remove(k)
        }
        updateSelectionCount()
        pendingRemovals.clear()
    }

    /**
     * broadcast chooses between all items and only the selected items. recording and retry are
     * passed to deleteRecordings unchanged. If the list is null, the method returns before it
     * changes any state.
     */
    private fun refreshChannels(lifecycleOwner: LifecycleOwner, broadcast: Boolean, runningState: ObservableBoolean, updateState: ObservableInt, recording: Boolean, retry: Boolean) {
        val channels: List<Recording>
        if (broadcast) {
            val items = itemsState().get() ?: return
            channels = items.map { it.recording }
        } else {
            val items = itemsState().get() ?: return
            channels = items.filter { selectionMapState()[it.key] == true }.map { it.recording }
        }

        pendingRefreshCall?.cancel()
        // The reset happens before the request, so removals and counts from an earlier run do not
        // carry over into this one.
        pendingRemovals.clear()
        selectionCountState().set(0)
        emptyState().set(0)
        runningState.set(true)
        pendingRefreshCall = channelRepository.deleteRecordings(channels, recording, retry)
            .onSuccess(ChannelSelectionUpdateHandler(this, channels, updateState))
            .onError(ChannelSelectionErrorHandler(this))
            .observe(lifecycleOwner)
    }

    /**
     * The public variants differ only in broadcast, recording and retry. The OnStart and OnResume
     * pairs pass identical arguments.
     */
    fun refreshOnStart(lifecycleOwner: LifecycleOwner) {
        refreshChannels(lifecycleOwner, true, loadingFlagState(), selectionCountState(), false, true)
    }

    fun refreshOnResume(lifecycleOwner: LifecycleOwner) {
        refreshChannels(lifecycleOwner, true, loadingFlagState(), selectionCountState(), false, true)
    }

    fun refreshWithoutCache(lifecycleOwner: LifecycleOwner) {
        refreshChannels(lifecycleOwner, true, loadingFlagState(), selectionCountState(), true, false)
    }

    fun refreshEnabledOnStart(lifecycleOwner: LifecycleOwner) {
        refreshChannels(lifecycleOwner, false, loadingFlagState(), selectionCountState(), false, true)
    }

    fun refreshEnabledOnResume(lifecycleOwner: LifecycleOwner) {
        refreshChannels(lifecycleOwner, false, loadingFlagState(), selectionCountState(), false, true)
    }

    fun refreshEnabledWithoutCache(lifecycleOwner: LifecycleOwner) {
        refreshChannels(lifecycleOwner, false, loadingFlagState(), selectionCountState(), true, false)
    }

    fun refreshOnce(lifecycleOwner: LifecycleOwner, flag: Boolean) {
        refreshChannels(lifecycleOwner, true, loadingFlagState(), selectionCountState(), true, flag)
    }

    fun refreshWithFlag(lifecycleOwner: LifecycleOwner , flag : Boolean) {
        refreshChannels(lifecycleOwner, false, loadingFlagState(), selectionCountState(), true, flag)
    }

    fun recordResult(k: Pair<String, Int>, items: List<String>, w1: ObservableInt) {
        pendingRemovals.add(k.first)
        val intVal: Int = k.second
        w1.set(intVal)
        removeUnselected()
        // Example: when 3 items are passed, the call that reports a count of 3 clears loading and
        // calls showLoading. Earlier calls only prune.
        if (intVal == items.size) {
            this.loadingFlagState().set(false)
            listener.showLoading()
        }
    }
}
