/*
 * Presenter over ChannelStreamItem entries from the watchlist API. onCleared reloads up to 1000
 * entries, sorted with NameComparator when sortAlphabetically is set. Both item actions collect
 * item keys and call loadBatch, which cancels any earlier batch, zeroes the counters, raises the
 * progress flag and requests getWatchlistCounts for those keys. Each onPageLoaded call handles one
 * key-and-count pair: it records the key, sets the counter and prunes the list and the selection.
 * Loading ends only when the count reaches the number of keys sent.
 */
package app.epg.channels.actions

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.catalog.view.NameComparator
import app.channels.list.ChannelStreamItem
import app.observable.ObservableFuture
import app.watchlist2.WatchlistApi
import javax.inject.Inject

class PosterLoader(
    val context: Context,
    val view: SelectionView,
    val sortAlphabetically: Boolean
) : BaseListPresenter<ChannelStreamItem>() {
    var loadRequest: ObservableFuture<*>? = null
    var batchRequest: ObservableFuture<*>? = null
    @Inject
    lateinit var repository: WatchlistApi
    /**
     * Keys reported by onPageLoaded, kept only until removeLoadedItems filters them out and clears
     * the list.
     */
    val loadedIds: MutableList<String> = mutableListOf()

    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }


    override fun onStart() {
        repository.getWatchList(1000, mutableMapOf(), false)
    }

    fun hideProgress() {
        loadingFlagState().set(false)
        view.showContent()
    }

    fun removeLoadedItems() {
        // Drops every item whose key was reported. A null list stays null.
        val newList = items.get()?.filter { it.key !in loadedIds }
        setItems(newList)

        loadedIds.forEach {
            selectionMapState().remove(it)
        }

        // Runs after the selection entries are removed, so the count reflects only items that
        // remain.
        updateSelectionCount()

        loadedIds.clear()
    }

    override fun onItemLongAction(owner: LifecycleOwner) {

        loadedIds.clear()

        val all = items.get() ?: return

        // Only keys whose selection entry is exactly true are sent.
        val selectedIds = all.filter { selectionMapState()[it.key] == true }.map { it.key }

        // A long action sends only the selected keys and reports progress into emptyState(), not
        // selectionCountState().
        loadBatch(owner, selectedIds, loadingFlagState(), emptyState())
    }

    override fun onCleared(owner: LifecycleOwner) {
        super.onCleared(owner)

        refreshState().set(true)

        // Cancels the previous reload so that an older response cannot overwrite the newer list.
        loadRequest?.cancel()
        loadRequest = repository.getWatchList(
            1000,
            mutableMapOf(), false
        ).map { if (sortAlphabetically) it.sortedWith(NameComparator()) else it }
            .onSuccess(ItemsLoadedHandler(this))
            .onError(ErrorReportHandler(this))
            .bind(owner)
    }

    override fun onItemAction(owner: LifecycleOwner) {

        loadedIds.clear()

        if (!items.get().isNullOrEmpty()) {

            val posters = items.get() ?: throw IllegalStateException("Posters cannot be null here")

            // The full action sends the key of every item, not only the selected ones.
            val ids = posters.map { it.key }

            loadBatch(owner, ids, loadingFlagState(), selectionCountState())
        }
    }

    fun loadBatch(
        owner: LifecycleOwner,
        keys: List<String?>,
        progress: ObservableBoolean,
        selCount: ObservableInt
    ) {

        batchRequest?.cancel()

        // Both counters are reset before progress is raised, whichever counter selCount is.
        selectionCountState().set(0)

        emptyState().set(0)
        progress.set(true)

        // The handler gets the sent keys and selCount so it can compare progress against the batch
        // size.
        batchRequest = repository.getWatchlistCounts(keys)
            .onSuccess(SelectionUpdateHandler(this, keys, selCount))
            .onError(SelectionErrorHandler(this))
            .bind(owner)


    }

    fun onPageLoaded(
        it: Pair<String, Int>,
        ids: List<String>,
        selCount: ObservableInt
    ) {
        // One key is added per call, and removeLoadedItems removes it from the list straight away.
        loadedIds.add(it.first)
        val v = it.second
        selCount.set(v)

        removeLoadedItems()

        // Example: with 4 keys sent, calls that report 1, 2 and 3 keep the flag raised; the call
        // that reports 4 ends loading.
        if (v == ids.size) {
            loadingFlagState().set(false)
            view.showError()
        }

    }

}
