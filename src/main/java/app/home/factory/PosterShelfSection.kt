/*
 * Drives a six-column RecyclerView grid in one of two modes and switches between them. bindPosters
 * builds a LanesAdapter linked to a QuickScrollAdapter index and fed by a tracked RowLoader.
 * bindPosterGrid builds an EpisodeAdapter fed by a tracked PagedCatalog. Each bind hands the other
 * mode's loader back to loaderFactory, detaches the page callback and nulls the other adapters, so
 * at most one adapter set is live. Calling the same bind again while its loader exists only
 * reloads, and state from restoreState waits in pendingSavedState until a bind creates an adapter
 * to take it.
 */
package app.home.factory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.media.detail.DetailMedia
import app.channels.list.ChannelStreamItem
import app.content.mapping.MediaRepository
import app.lifecycle.Registry
import app.lifecycle2.ActivityTracker
import app.login.session.SessionManager
import app.media.detail.MediaGroupFeed
import app.recycler.DelegatingAdapter
import app.grid.column.GridColumnDecoration
import app.ui.episodes.EpisodeAdapter
import app.ui.paging.PagedCatalog
import app.ui.paging.RowLoader
import app.ui.recycler.ItemListener
import com.media.tv.app.ui.lanes.LanesAdapter
import app.ui.sections.QuickScrollAdapter
import app.timesync.TimeProvider
import app.ui.sections.SectionSpanSizeLookup
import app.view.image2.ViewUtils

/**
 * Controller for a six-column poster grid. Two loader flavors back two
 * adapter shapes: [primaryLoader] + [posterAdapter] with a quick-scroll
 * indicator ([bindPosters]), and [secondaryLoader] + [listAdapter]
 * ([bindPosterGrid]).
 */
class PosterShelfSection(
    private val context: Context,
    private val inflater: LayoutInflater,
    private val loaderFactory: Registry,
    private val repository: MediaRepository,
    private val settings: ActivityTracker,
    private val mapper: TimeProvider,
    private val imageLoader: SessionManager,
    private val onIndexSelected: (Int) -> Unit,
) {
    /**
     * Set only by bindPosterGrid and cleared by bindPosters; null until bindPosterGrid has run.
     */
    private var listAdapter: EpisodeAdapter<DetailMedia, MediaGroupFeed, ChannelStreamItem>? = null
    /**
     * Set by bindPosters and cleared by bindPosterGrid; when non-null it takes precedence in
     * currentAdapter and saveState.
     */
    private var posterAdapter: LanesAdapter? = null
    /**
     * Exists only in the bindPosters mode, where posterAdapter is linked to it through
     * setQuickScroll.
     */
    private var indicatorAdapter: QuickScrollAdapter? = null

    /**
     * A non-null value marks the poster mode as already built, so a repeated bindPosters call only
     * reloads.
     */
    private var primaryLoader: RowLoader? = null
    /**
     * A non-null value marks the paged mode as already built, so a repeated bindPosterGrid call
     * only reloads.
     */
    private var secondaryLoader: PagedCatalog? = null

    /**
     * Throws NullPointerException before any bind, because listAdapter!! is reached whenever
     * posterAdapter is null.
     */
    val currentAdapter: DelegatingAdapter<*>
        get() = posterAdapter ?: listAdapter!!

    /**
     * Loading flag of the active loader; it throws before any bind, because secondaryLoader!! is
     * reached when primaryLoader is null.
     */
    val pageState: androidx.databinding.ObservableBoolean
        get() = primaryLoader?.loadingState ?: secondaryLoader!!.loadingState

    /**
     * True while the shelf index beside the posters has entries.
     */
    val isIndicatorShown: Boolean
        get() = (indicatorAdapter?.itemCount ?: 0) > 0

    /**
     * Bundle passed to restoreState before a matching adapter existed; the next adapter a bind
     * creates applies it once and clears it.
     */
    private var pendingSavedState: Bundle? = null

    /**
     * Writes into the same bundle and returns it, using posterAdapter when bound and listAdapter
     * otherwise; with neither bound the bundle comes back unchanged.
     */
    fun saveState(bundle: Bundle): Bundle = bundle.also {
        posterAdapter?.saveState(it) ?: listAdapter?.saveState(it)
    }

    /**
     * Applies the bundle at once if an adapter is bound and clears the pending copy; otherwise it
     * is kept for the next bind.
     */
    fun restoreState(bundle: Bundle) {
        pendingSavedState = bundle
        posterAdapter?.let {
            pendingSavedState?.let {
                posterAdapter?.restoreState(bundle)
                pendingSavedState = null
            }
        }
        listAdapter?.let {
            // The pending check stops a second apply: once the posterAdapter branch has cleared
            // it, this branch does nothing.
            pendingSavedState?.let {
                listAdapter?.restoreState(bundle)
                pendingSavedState = null
            }
        }
    }

    /**
     * Acts only on the quick-scroll adapter, so nothing happens in the bindPosterGrid mode or
     * before any bind.
     */
    fun release() {
        indicatorAdapter?.allowsCasting()
    }

    /**
     * Builds or refreshes the poster mode; grid must already use a GridLayoutManager, or the casts
     * below throw ClassCastException.
     */
    fun bindPosters(
        featuredTarget: String,
        categoriesTarget: String?,
        medicalTrackTarget: String? = null,
        grid: RecyclerView,
        indicator: RecyclerView,
        onPageListener: androidx.databinding.Observable.OnPropertyChangedCallback,
        itemListener: ItemListener<ChannelStreamItem>,
        refresh: () -> Unit,
    ) {
        // Fast path: the loader and posterAdapter already exist, so only the new targets are
        // loaded and the span lookup is set again.
        primaryLoader?.apply {
            load(
                featuredTarget, posterAdapter!!,
                categoriesTarget, medicalTrackTarget, refresh
            )

            (grid.layoutManager as GridLayoutManager)
                .spanSizeLookup = SectionSpanSizeLookup(posterAdapter!!, 6)
            return
        }
        // When switching from bindPosterGrid, the tracked loader is handed back to loaderFactory
        // and onPageListener is removed, mirroring the add made at creation.
        secondaryLoader?.let {
            loaderFactory.release(it)
            it.loadingState.removeOnPropertyChangedCallback(onPageListener)
        }
        secondaryLoader = null
        // Dropping listAdapter makes currentAdapter and saveState switch to posterAdapter.
        listAdapter = null

        indicatorAdapter = QuickScrollAdapter(inflater)
        posterAdapter = LanesAdapter(
            context, 6, inflater,
            itemListener, onIndexSelected
        ).also {
            // The index is linked first, and the pending bundle is then consumed so no later bind
            // applies it again.
            it.setQuickScroll(indicatorAdapter!!)
            pendingSavedState?.let { bundle ->
                it.restoreState(bundle)
                pendingSavedState = null
            }
        }

        // Tracking the loader lets bindPosterGrid release it later; onPageListener is attached
        // before load starts.
        primaryLoader = loaderFactory.track(
            RowLoader(
                context, repository, settings, mapper, imageLoader
            )
        ).also {
            it.loadingState.addOnPropertyChangedCallback(onPageListener)
            it.load(
                featuredTarget, posterAdapter!!,
                categoriesTarget, medicalTrackTarget, refresh
            )
        }

        grid.adapter = posterAdapter
        indicator.adapter = indicatorAdapter

        // Only the first decoration is removed; each bind path adds exactly one.
        if (grid.itemDecorationCount > 0) {
            grid.removeItemDecorationAt(0)
        }

        // Fixed total width of 125 dp per column times six columns, in pixels: at density 2.0 this
        // is 125 * 2 * 6 = 1500 px.
        val insetWidth = 125 * context.resources.displayMetrics.density * 6
        // Resets the top padding that bindPosterGrid sets.
        ViewUtils.setPaddingTop(grid, 0)

        val spaceTop = context.resources.getDimensionPixelSize(R.dimen.saved_grid_bottom_margin)
        grid.addItemDecoration(
            GridColumnDecoration(6, insetWidth, spaceTop)
        )

        (grid.layoutManager as GridLayoutManager)
            .spanSizeLookup = SectionSpanSizeLookup(posterAdapter!!, 6)
    }

    /**
     * Builds or refreshes the paged mode; grid must use a GridLayoutManager, which the adapter
     * also receives.
     */
    fun bindPosterGrid(
        seedTarget: String?,
        featuredTarget: String?,
        newItemsTarget: String?,
        trendsTarget: String?,
        splitTarget: String?,
        grid: RecyclerView,
        onPageListener: androidx.databinding.Observable.OnPropertyChangedCallback,
        itemListener: ItemListener<ChannelStreamItem>,
    ) {
        // Fast path: reloads into the existing listAdapter and gives it the grid's current layout
        // manager again.
        secondaryLoader?.apply {
            load(
                seedTarget, listAdapter!!, splitTarget,
                featuredTarget, newItemsTarget, trendsTarget
            )
            listAdapter?.setLayoutManager(grid.layoutManager as GridLayoutManager)
            return
        }

        // Hands the poster-mode loader back and detaches onPageListener, the mirror of the same
        // step in bindPosters.
        primaryLoader?.let {
            loaderFactory.release(it)
            it.loadingState.removeOnPropertyChangedCallback(onPageListener)
        }
        primaryLoader = null

        // With these null, currentAdapter and saveState use listAdapter, and release does nothing.
        posterAdapter = null
        indicatorAdapter = null

        // The usable width is the display width minus the horizontal overscan padding on both
        // sides.
        val displayWidth = context.resources.displayMetrics.widthPixels
        val m = 2 * context.resources.getDimension(R.dimen.overscan_padding_horizontal)
        val w =
            displayWidth.toFloat() - m
        // Part to deduct from the overall grid. Then divide.
        val part = (6 - 1) * context.resources.getDimension(R.dimen.poster_item_spacing)

        // Column width is the usable width minus five gaps, split six ways: with a 1920 px
        // display, 48 px overscan and 24 px spacing, w = 1824, part = 120, and each column is
        // (1824 - 120) / 6 = 284 px, truncated by toInt.
        listAdapter = EpisodeAdapter<DetailMedia, MediaGroupFeed, ChannelStreamItem>(
            context, inflater,
            6, ((w - part) / 6).toInt(),
            grid.layoutManager as GridLayoutManager, R.layout.layout_bound_poster_item,
            itemListener, onIndexSelected, true, imageLoader,
            HomeRowProvider(this)
        ).also {
            // Consumes the pending bundle so it is applied only once.
            pendingSavedState?.let { bundle ->
                it.restoreState(bundle)
                pendingSavedState = null
            }
        }

        // Tracking lets bindPosters release this loader later; the page callback is attached
        // before the first load.
        secondaryLoader = loaderFactory.track(PagedCatalog(context, imageLoader, repository))
            .also {
                it.loadingState.addOnPropertyChangedCallback(onPageListener)
                it.load(
                    seedTarget, listAdapter!!, splitTarget, featuredTarget,
                    newItemsTarget, trendsTarget
                )
            }

        grid.adapter = listAdapter
        // Only one decoration is dropped here; the loop below clears any that remain.
        if (grid.itemDecorationCount > 0) {
            grid.removeItemDecorationAt(0)
        }

        // The decoration width adds the five gaps back onto w: with the numbers above, 1824 + 120
        // = 1944 px.
        val gridWidth = w.toFloat() + part
        val gridSpacingTop =
            context.resources.getDimensionPixelSize(R.dimen.movies_and_series_scroll_top)
        ViewUtils.setPaddingTop(grid, gridSpacingTop)

        // Remove any other decorations
        while (grid.itemDecorationCount > 0) {
            grid.removeItemDecorationAt(0)
        }
        // The default lookup set below gives every item one span, replacing the section lookup
        // that bindPosters installs.
        grid.addItemDecoration(
            GridColumnDecoration(
                6, gridWidth,
                context.resources.getDimensionPixelSize(R.dimen.saved_grid_bottom_margin)
            )
        )

        (grid.layoutManager as GridLayoutManager)
            .spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
    }

    companion object {
        // HomeRowProvider builds the grid items with these.
        @JvmStatic fun getDictionaryContext(section: PosterShelfSection) = section.context
        @JvmStatic fun getSettings(section: PosterShelfSection) = section.settings
        @JvmStatic fun getMapper(section: PosterShelfSection) = section.mapper
    }
}
