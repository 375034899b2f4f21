/*
 * Builds a browse screen as lanes in one shared LaneListAdapter. reload resets the busy state,
 * loads the main feed lane and requests the categories for settings.id. loadGenreItems and
 * showGenres then add one poster lane per category and a "genres" lane; the callback objects
 * created here receive this controller and reach its private members through the companion. Each
 * lane is added under a key and marked pending in the adapter until it is ready. Every view model
 * created is tracked in the DisposableManager. Adapter state is saved and restored under the
 * "saved_root" key.
 */
package app.browse

import app.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PromotionEvents
import app.base2.BaseApplication
import app.categories.CategoriesRepository
import app.channels.list.ChannelListService
import app.channels.list.ChannelListViewModel
import app.common.data.ParcelableList
import app.lane.poster.PosterLaneAdapter
import app.lanes.adapter.LaneListAdapter
import app.lifecycle.DisposableManager
import app.lifecycle.LifecycleItem
import app.lifecycle.Registry
import app.model.genre.GenreViewModel
import app.observable.ObservableFuture
import app.settings.model.MenuItem
import app.ui.genres.GenreAdapter
import categories.Category
import javax.inject.Inject

/**
 * Shows one feed lane, one poster lane per category and a "genres" lane, all held in a single
 * LaneListAdapter that is attached to the RecyclerView.
 */
class BrowseController(
    private val context: Context,
    private val settings: MenuItem,
    private val navigator: PosterLaneAdapter.ItemActionListener,
    private val onGenreSelected: (GenreViewModel, MutableList<GenreViewModel>) -> Unit,
) : LifecycleItem(), Registry {

    @Inject
    lateinit var repository: CategoriesRepository

    @Inject
    lateinit var channelListService: ChannelListService

    @Inject
    lateinit var promotionEvents: PromotionEvents

    /**
     * Written only by showGenres; the first entry is always an "All genres" item with id "0",
     * followed by one entry per category in the order given.
     */
    var genres: ParcelableList<GenreViewModel>? = null
        private set
    /**
     * Counts checkLoadCount calls since the last reload; busyFlag stays true while fewer than two
     * have arrived.
     */
    private var pendingCount = 0
    /**
     * The categories request in flight; fetchGenres cancels it before storing a new one.
     */
    private var pendingRequest: ObservableFuture<*>? = null
    /**
     * Holds every view model passed to track, so it can later be released through release.
     */
    private val subscriptions = DisposableManager()
    private val adapter = LaneListAdapter(context, LayoutInflater.from(context)).apply { setFocusEnabled(false) }
    /**
     * Kept after restoreState so that restoreSavedRoot can apply the same bundle again later, for
     * example after more lanes have been added.
     */
    private var savedState: Bundle? = null
    /**
     * Starts true, so the screen counts as busy before the first reload.
     */
    val busyFlag = ObservableBoolean(true)

    /**
     * Injection runs here, before any method can read the lateinit fields; loadFeed uses
     * channelListService and promotionEvents.
     */
    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    /**
     * Does nothing when no state was restored or the bundle has no "saved_root" entry.
     */
    private fun restoreSavedRoot() {
        savedState?.getBundle("saved_root")?.let { adapter.restoreState(it) }
    }

    /**
     * Example: after reload the count is 0; the first call makes it 1 and keeps busyFlag true, and
     * the second makes it 2 and clears it.
     */
    fun checkLoadCount() {
        pendingCount += 1
        busyFlag.set(pendingCount < 2)
    }

    fun clearAdapter() = adapter.clearPendingKeys()

    override fun release(disposable: LifecycleItem) = subscriptions.release(disposable)

    /**
     * Returns its argument so a new object can be tracked in the same expression that creates it.
     */
    override fun <T : LifecycleItem> track(disposable: T): T {
        subscriptions.track(disposable)
        return disposable
    }

    /**
     * Stores the adapter state under the key that restoreSavedRoot reads back.
     */
    fun saveState(outState: Bundle) {
        outState.putBundle("saved_root", adapter.saveState(Bundle()))
    }

    fun restoreState(savedInstanceState: Bundle) {
        savedState = savedInstanceState
        restoreSavedRoot()
    }

    fun attachRecyclerView(rv: RecyclerView) {
        rv.adapter = adapter
    }

    /**
     * The busy flag and counter are reset before both loads start, so checkLoadCount counts only
     * calls made after this reload; the feed lane always gets index 0.
     */
    fun reload(lifecycleOwner: LifecycleOwner) {
        busyFlag.set(true)
        pendingCount = 0
        loadFeed(lifecycleOwner, 0)
        fetchGenres(lifecycleOwner)
    }

    /**
     * An existing lane under settings.id is reused, otherwise a new PosterLaneAdapter is built; in
     * both cases addLane is called. A new view model is created and tracked on every call, even
     * when the lane is reused. The sort falls back to "lastChildAddedDate" when params is null or
     * has no "sort" entry.
     */
    private fun loadFeed(lifecycleOwner: LifecycleOwner, laneIndex: Int) {
        val laneKey = settings.id
        val title = settings.title
        val menuOptions = settings.options
        val expandable = menuOptions?.expandable == true
        val viewModel = ChannelListViewModel(channelListService)
        track(viewModel)
        val laneAdapter = (adapter.getLane(laneKey) as PosterLaneAdapter? ?: PosterLaneAdapter(
            context,
            laneKey,
            title,
            laneIndex,
            viewModel,
            promotionEvents,
            expandable,
            SearchActionCallback(this),
            settings.type,
        )).also { adapter.addLane(laneKey, it, -1, true) }
        adapter.addPendingKey(laneKey)
        viewModel.loadByKey(
            lifecycleOwner,
            laneKey,
            title,
            null,
            settings.params?.getString("sort") ?: "lastChildAddedDate",
            menuOptions?.maxItems,
            GenreLoadAndCountAction(this, laneAdapter, laneKey, viewModel),
        )
    }

    /**
     * The load key is settings.id with the category's id, not the lane key, and the sort falls
     * back to "playCount30". Each call creates and tracks one view model per category.
     */
    fun loadGenreItems(lifecycleOwner: LifecycleOwner, categories: MutableList<Category>) {
        categories.forEachIndexed { index, category ->
            // Genre lanes are keyed and numbered starting at 2
            val laneKey = settings.id + (index + 2)
            val menuOptions = settings.options
            val expandable = menuOptions?.expandable == true
            val viewModel = ChannelListViewModel(channelListService)
            track(viewModel)
            val laneAdapter = (adapter.getLane(laneKey) as PosterLaneAdapter? ?: PosterLaneAdapter(
                context,
                laneKey,
                category.title,
                index + 2,
                viewModel,
                promotionEvents,
                expandable,
                SearchRequestCallback(category, this, lifecycleOwner),
                settings.type,
            )).also { adapter.addLane(laneKey, it, -1, true) }
            adapter.addPendingKey(laneKey)
            viewModel.loadByKey(
                lifecycleOwner,
                settings.id,
                category.title,
                category.categoryId,
                settings.params?.getString("sort") ?: "playCount30",
                menuOptions?.maxItems,
                GenreLoadAction(laneAdapter, laneKey, viewModel, this, lifecycleOwner),
            )
        }
    }

    /**
     * Results and errors go to callback objects that receive this controller; the request is
     * observed with lifecycleOwner.
     */
    fun fetchGenres(lifecycleOwner: LifecycleOwner) {
        pendingRequest?.cancel()
        pendingRequest = repository.getCategoriesFor(settings.id)
            .onSuccess(CategoryFilterFunction(this, lifecycleOwner))
            .onError(ErrorLogFunction(this))
            .observe(lifecycleOwner)
    }

    /**
     * The "genres" lane is always added and marked pending. With an empty list it is taken off the
     * pending keys rather than marked ready, although it still holds the "All genres" entry.
     * Example: two categories give three entries, and the lane is marked ready.
     */
    fun showGenres(laneIndex: Int, genreList: MutableList<Category>) {
        val parcelableList = ParcelableList<GenreViewModel>()
        parcelableList.add(GenreViewModel("0", context.getString(R.string.movies_series_label_all_genres)))
        for (category in genreList) {
            parcelableList.add(GenreViewModel(category.categoryId, category.title))
        }
        genres = parcelableList
        adapter.addLane("genres", GenreAdapter(context, null, laneIndex, parcelableList, onGenreSelected), -1, true)
        adapter.addPendingKey("genres")
        if (genreList.isEmpty()) {
            adapter.removePendingKey("genres")
        } else {
            adapter.markLaneReady("genres")
        }
        adapter.invalidateLane("genres")
    }

    companion object {
        // Entry points for the Java load and click callbacks of this class.
        @JvmStatic fun showGenresForward(controller: BrowseController, laneIndex: Int, genreList: MutableList<Category>) = controller.showGenres(laneIndex, genreList)
        @JvmStatic fun loadGenreItemsForward(controller: BrowseController, lifecycleOwner: LifecycleOwner, categories: MutableList<Category>) = controller.loadGenreItems(lifecycleOwner, categories)
        /**
         * Lets a callback apply the bundle stored by restoreState again.
         */
        @JvmStatic fun restoreStateForward(controller: BrowseController) = controller.restoreSavedRoot()
        @JvmStatic fun checkLoadCountForward(controller: BrowseController) = controller.checkLoadCount()
        /**
         * Exposes the private adapter and the constructor values to the callback objects.
         */
        @JvmStatic fun getAdapter(controller: BrowseController) = controller.adapter
        @JvmStatic fun getNavigator(controller: BrowseController) = controller.navigator
        @JvmStatic fun getSettings(controller: BrowseController) = controller.settings
    }
}
