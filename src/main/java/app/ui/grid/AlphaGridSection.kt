/*
 * Drives a four-column RecyclerView of channels in one of two modes. bindSections sorts the items,
 * groups runs of equal upper-cased title initials into sections and shows them in a LaneAdapter
 * linked to a QuickScrollAdapter index. bindGrid shows the items in an EpisodeAdapter whose column
 * width comes from the screen width. Each bind nulls the other mode's adapters, so currentAdapter,
 * saveState and release follow the last bind. A bundle given to restoreState is applied to a bound
 * adapter at once and is applied again to the next adapter a bind creates.
 */
package app.ui.grid

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.frequency.model.FrequencyChannel
import app.frequency.model.FrequencyChannelFeed
import app.login.session.SessionManager
import app.media.detail.CollateCharacter
import app.recycler.DelegatingAdapter
import app.ui.episodes.EpisodeAdapter
import app.ui.grid.inset.GridInsetDecoration
import app.ui.lanes.ItemSection
import app.ui.lanes.LaneAdapter
import app.ui.recycler.ItemListener
import app.ui.sections.QuickScrollAdapter
import app.ui.sections.SectionSpanSizeLookup
import app.view.image2.ViewUtils
import app.grid.column.GridColumnDecoration

/**
 * Controller for a four-column channel grid.
 * Two binding variants: [bindGrid] renders a plain grid,
 * [bindSections] groups items alphabetically with a quick-scroll
 * indicator. Both apply state handed to [restoreState].
 */
class AlphaGridSection(
    private val context: Context,
    private val presenter: SessionManager,
    private val inflater: LayoutInflater,
    private val onIndexSelected: ((Int) -> Unit)?,
) {
    /**
     * Set by bindGrid and cleared by bindSections.
     */
    private var listAdapter: EpisodeAdapter<FrequencyChannel, FrequencyChannelFeed, FrequencyChannel>? = null
    /**
     * Set by bindSections; when non-null it takes precedence in currentAdapter and saveState.
     */
    private var gridAdapter: LaneAdapter? = null
    private var indicatorAdapter: QuickScrollAdapter? = null

    /**
     * Bundle from restoreState; each bind consumes it once, but restoreState itself never clears
     * it.
     */
    private var pendingSavedState: Bundle? = null

    /** The grid currently displayed. */
    val currentAdapter: DelegatingAdapter<*>
        get() = gridAdapter ?: listAdapter!!

    /** Whether the quick-scroll indicator currently allows seeking. */
    val isIndicatorShown: Boolean get() = indicatorAdapter?.allowsSeek() == true

    /**
     * Throws NullPointerException before any bind, because listAdapter!! is reached when
     * gridAdapter is null.
     */
    fun saveState(bundle: Bundle): Bundle = bundle.also {
        gridAdapter?.saveState(it) ?: listAdapter!!.saveState(it)
    }

    /**
     * Applies the bundle to whichever adapter is bound and also keeps it pending, so the next bind
     * call applies it again to the adapter it creates.
     */
    fun restoreState(bundle: Bundle) {
        pendingSavedState = bundle
        gridAdapter?.let { pendingSavedState?.let { state -> it.restoreState(state) } }
        listAdapter?.let {
            pendingSavedState?.let { state -> it.restoreState(state) }
        }
    }

    /**
     * Acts only in the sections mode; indicatorAdapter is null after bindGrid or before any bind.
     */
    fun release() {
        indicatorAdapter?.allowsCasting()
    }

    /** Grouped A-Z grid with a quick-scroll indicator. */
    fun bindSections(
        items: List<FrequencyChannel>,
        grid: RecyclerView,
        indicator: RecyclerView,
        itemListener: ItemListener<FrequencyChannel>,
    ) {
        // Dropping listAdapter makes currentAdapter and saveState use gridAdapter.
        listAdapter = null

        indicatorAdapter = QuickScrollAdapter(inflater)
        gridAdapter = LaneAdapter(
            context, 4,
            inflater, itemListener, onIndexSelected
        ).also {
            // The index is linked and pending state is restored before setSections supplies the
            // new section list.
            it.setQuickScroll(indicatorAdapter!!)
            pendingSavedState?.let { bundle ->
                it.restoreState(bundle)
                pendingSavedState = null
            }
            it.setSections(buildSectionIndex(items))
        }

        grid.adapter = gridAdapter
        indicator.adapter = indicatorAdapter

        // Only the first decoration is removed; each bind adds exactly one, so a single removal
        // covers a switch between modes.
        if (grid.itemDecorationCount > 0) {
            grid.removeItemDecorationAt(0)
        }
        // Resets the top padding that bindGrid sets.
        ViewUtils.setPaddingTop(grid, 0)

        val spacing = context.resources.getDimensionPixelSize(R.dimen.best_of_web_item_spacing)
        val bottomSpacing =
            context.resources.getDimensionPixelSize(R.dimen.saved_grid_bottom_margin)
        grid.addItemDecoration(
            GridInsetDecoration(4, rightInset = spacing, bottomInset = bottomSpacing)
        )

        val columnCount = 4
        val layoutManager = grid.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = SectionSpanSizeLookup(gridAdapter!!, columnCount)
    }

    /** Alphabet-grouped section index for the grid's items. */
    private fun buildSectionIndex(items: List<FrequencyChannel>): List<ItemSection> {
        // An empty list gives no sections, which also protects the first() calls below.
        if (items.isEmpty()) return emptyList()
        val sections = mutableListOf<ItemSection>()
        var currentPosition = 0
        var currentIndex = 0
        // Every title text must be non-empty, because first() on an empty string throws
        // NoSuchElementException.
        val sortedItems = items.sortedWith(TitleComparator())
        var currentChar = sortedItems
            .first()
            .title
            .text
            .first()
            .uppercaseChar()

        // Only adjacent items merge, so the grouping relies on TitleComparator putting equal
        // initials together. For "apple", "Avocado", "Banana", the A count reaches 2, then B
        // closes the section (0, "A", 2), moves the start to 2 and restarts the count at 1.
        sortedItems
            .forEach {
                val uppercase = it.title.text.first().uppercaseChar()
                if (uppercase == currentChar) {
                    currentPosition++
                } else {
                    // Each section holds its start index in sortedItems, the whole sorted list,
                    // and the letter with its run length.
                    val section = ItemSection(
                        currentIndex, sortedItems,
                        CollateCharacter(currentChar.toString(), currentPosition)
                    )
                    sections.add(section)
                    currentChar = uppercase
                    // The next section starts at the previous start plus the length of the run
                    // just closed.
                    currentIndex += currentPosition
                    currentPosition = 1
                }
            }
        // Emits the last run, which the loop never closes; in the example this is (2, "B", 1).
        if(currentPosition > 0) {
            val section = ItemSection(
                currentIndex, sortedItems,
                CollateCharacter(currentChar.toString(), currentPosition)
            )
            sections.add(section)
        }

        return sections
    }

    /** Non-grouped grid with dynamically computed column width. */
    fun bindGrid(
        newItems: List<FrequencyChannel>,
        grid: RecyclerView,
        gridListener: ItemListener<FrequencyChannel>,
    ) {
        // With these null, currentAdapter and saveState use listAdapter, and release does nothing.
        gridAdapter = null
        indicatorAdapter = null

        // The usable width is the display width minus the horizontal overscan padding on both
        // sides.
        val displayWidth = context.resources.displayMetrics.widthPixels
        val m = 2 * context.resources.getDimension(R.dimen.overscan_padding_horizontal)
        val w =
            displayWidth.toFloat() - m
        // Part to deduct from the overall grid. Then divide.
        val part = (4 - 1) *
                context.resources.getDimension(R.dimen.best_of_web_item_spacing)

        // Column width is the usable width minus three gaps, split four ways: with w = 1824 px and
        // 24 px spacing, part = 72, and each column is (1824 - 72) / 4 = 438 px, truncated by
        // toInt.
        listAdapter = EpisodeAdapter<FrequencyChannel, FrequencyChannelFeed, FrequencyChannel>(
            context, inflater,
            4, ((w - part) / 4).toInt(),
            grid.layoutManager as GridLayoutManager, R.layout.layout_frequency_channel,
            gridListener, onIndexSelected,
            false, presenter,
            ItemIdentity.INSTANCE::invoke
        ).also {
            // Consumes the pending bundle so this bind applies it only once.
            pendingSavedState?.let { bundle ->
                it.restoreState(bundle)
                pendingSavedState = null
            }
        }

        grid.adapter = listAdapter
        // The items reach the adapter through a TitleListSource, set after the adapter is attached
        // to the grid.
        listAdapter!!.setSource(TitleListSource(context, presenter, newItems))

        // Only the first decoration is removed, matching the single decoration each bind adds.
        if (grid.itemDecorationCount > 0) {
            grid.removeItemDecorationAt(0)
        }

        // The decoration width adds the three gaps back onto w: in the example, 1824 + 72 = 1896
        // px.
        val gridWidth = w.toFloat() + part
        val gridSpacingTop =
            context.resources.getDimensionPixelSize(R.dimen.movies_and_series_scroll_top)
        ViewUtils.setPaddingTop(grid, gridSpacingTop)
        grid.addItemDecoration(
            GridColumnDecoration(
                4, gridWidth,
                context.resources.getDimensionPixelSize(R.dimen.saved_grid_bottom_margin)
            )
        )

        val layoutManager = grid.layoutManager as GridLayoutManager
        // Every item takes one span, replacing the section lookup that bindSections installs.
        layoutManager.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
    }
}
