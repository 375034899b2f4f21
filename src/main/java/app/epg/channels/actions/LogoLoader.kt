/*
 * Presenter over a list of Bookmark items. onCleared reloads the list from the continue-watching
 * repository, and both item actions pass bookmarks to loadBatch, which hands them to
 * removeBookmarks. onPageLoaded takes the returned ids, writes their count into the chosen counter
 * and prunes those items from the list and the selection. An item's key is its listingId, or its
 * mediaItemId when listingId is null.
 */
package app.epg.channels.actions

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.ErrorEvents
import app.base2.BaseApplication
import app.bookmark.Bookmark
import app.bookmarks.BookmarkSource
import app.continuewatching2.ContinueWatchingRepository
import app.observable.ObservableFuture
import javax.inject.Inject

class LogoLoader(
    val context: Context,
    val listener: RecordingsView,
    val limit: Int
) : BaseListPresenter<Bookmark>() {
    /**
     * Holds the bound reload so that the next onCleared can cancel it before starting another.
     */
    var loadRequest: ObservableFuture<*>? = null
    /**
     * Cancelled at the start of each loadBatch call, so this field holds one batch request at
     * most.
     */
    var batchRequest: ObservableFuture<*>? = null
    @Inject
    lateinit var repository: ContinueWatchingRepository
    @Inject
    lateinit var store: BookmarkSource
    @Inject
    lateinit var errReporter: ErrorEvents
    /**
     * Ids from a batch result are kept here only between onPageLoaded and removeLoadedItems, which
     * clears them.
     */
    val loadedIds: MutableList<String> = mutableListOf()

    /**
     * Injection must run before any use of repository, store or errReporter, because reading an
     * unset lateinit field throws.
     */
    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }


    override fun onStart() {
        repository.getContinueWatching(limit, mutableMapOf(), true)
    }

    fun hideProgress() {
        loadingFlagState().set(false)
        listener.showError()
    }

    fun removeLoadedItems() {


        // Keeps each bookmark whose key is not in loadedIds. For example, loadedIds ["a"] and keys
        // a and b leave only b. A null list stays null.
        val newList = items.get()?.filter { (it.listingId ?: it.mediaItemId) !in loadedIds }
        setItems(newList)

        // The selection map also drops the removed ids, so a later long action cannot pick items
        // that are gone.
        loadedIds.forEach {
            selectionMapState().remove(it)
        }

        updateSelectionCount()

        // Cleared last, because the filter and the selection loop above both read it.
        loadedIds.clear()
    }

    override fun onItemLongAction(owner: LifecycleOwner) {

        // Clears leftover ids so that stale results cannot prune this batch's items.
        loadedIds.clear()

        val all = items.get() ?: return

        // An item counts only when its map entry is exactly true. A missing or false entry leaves
        // it out.
        val selected = all.filter { selectionMapState()[(it.listingId ?: it.mediaItemId)] == true }

        // Long action sends only the selected bookmarks and reports the count into emptyState().
        loadBatch(owner, selected, loadingFlagState(), emptyState())
    }

    override fun onCleared(owner: LifecycleOwner) {
        super.onCleared(owner)

        refreshState().set(true)
        // Cancels the running reload before the reference is replaced.
        loadRequest?.cancel()
        loadRequest = repository.getContinueWatching(limit, mutableMapOf(), true)
            .onSuccess(ItemsFilteredHandler(this))
            .onError(ErrorDialogHandler(this))
            .bind(owner)
    }

    override fun onItemAction(owner: LifecycleOwner) {

        loadedIds.clear()

        if (!items.get().isNullOrEmpty()) {

            val posters = items.get() ?: throw IllegalStateException("Posters cannot be null here")


            // The full action sends every bookmark and reports the count into
            // selectionCountState().
            loadBatch(owner, posters, loadingFlagState(), selectionCountState())
        }
    }


    fun loadBatch(
        owner: LifecycleOwner,
        keys: List<Bookmark>,
        progress: ObservableBoolean,
        selCount: ObservableInt
    ) {

        batchRequest?.cancel()

        // Both counters are zeroed whichever one selCount is, so an earlier count never stays on
        // display.
        selectionCountState().set(0)

        emptyState().set(0)
        progress.set(true)

        // The success handler receives this loader, the keys and the target counter. Binding ties
        // the request to owner.
        batchRequest = repository.removeBookmarks(keys)
            .onSuccess(BookmarkTitleHandler(this, keys, selCount))
            .onError(BookmarkDeleteErrorHandler(this))
            .bind(owner)


    }

    fun onPageLoaded(
        it: List<String>,
        selCount: ObservableInt
    ) {
        loadedIds.addAll(it)
        val v = it.size
        // Example: three returned ids set selCount to 3 before those items are pruned.
        selCount.set(v)

        removeLoadedItems()

        // The flag is cleared only after pruning, so content is shown for the updated list.
        loadingFlagState().set(false)

        listener.showContent()

    }

}
