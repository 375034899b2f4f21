/*
 * Shows a lane of grouped poster tiles and switches them between a grouped and an ungrouped mode;
 * each tile pairs a lead poster with up to three extra images. setGroups replaces the tiles and
 * rebinds them. onBindViewHolder uses groupedMode and the selected index to decide whether the
 * focused tile shows its poster or its image collection. allowsPip and allowsDownload flip the
 * mode, dispatchClick reads it to choose which listener call to make, and saveFocusState and
 * restoreFocus carry it across state saves. The factory functions in GroupedItem build tiles from
 * channel items or from recording feeds.
 */
package app.home.rows

import app.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base2.BindingIds
import app.base2.Drawables
import app.channels.list.ChannelStreamItem
import app.channels.list.PosterViewModel
import app.channels.list.RecordingPosterViewModel
import app.guide.model.Image
import app.image.ImageUrl
import app.image.findImageFromCollection
import app.lanes.adapter.LaneAdapter
import app.model.recording.Recording
import app.model.recording.RecordingsResponse
import app.recording.labels.RecordingLabels
import app.timesync.TimeProvider
import app.ui.binding.ImageTileBinding
import app.ui.recycler.BindingViewHolder

class GroupedPosterAdapter(context: Context, laneStyleResId: Int) :
        LaneAdapter<BindingViewHolder>(context, laneStyleResId) {

    private var title: String? = null
    /**
     * Tiles in adapter order; item count, stable id lookup and the selected index all refer to
     * positions in this list.
     */
    private var groups: List<GroupedItem<in PosterViewModel>> = emptyList()
    /**
     * One flag shared by all tiles rather than held per tile; the adapter starts in grouped mode.
     */
    private var groupedMode = true

    override fun getLaneTitle(): String? = title

    override fun getItemCount(): Int = groups.size

    init {
        setHasStableIds(true)
        laneStyle.endPadding = ContextCompat.getColor(context, R.color.moonlight_10)
        laneStyle.leadingOffset = context.resources.getDimensionPixelSize(R.dimen.home_watchlist_title_top_padding)
        laneStyle.onConfigChanged(context.resources.getDimensionPixelSize(R.dimen.home_watchlist_top_margin))
        laneStyle.itemSpacing = context.resources.getDimensionPixelSize(R.dimen.home_watchlist_bottom_margin)
    }

    /**
     * Returns -1 when no tile has the id, as indexOfFirst does.
     */
    override fun indexOfId(id: String): Int {
        return groups.indexOfFirst { it.id == id }
    }

    /**
     * With no selection (negative index) nothing is dispatched. In grouped mode the listener gets
     * the tile's first item and the fullScreen flag. Otherwise it gets the trigger feed id and the
     * title, and a null title is sent as an empty string. The result is false on every path,
     * whether or not a listener was called.
     */
    fun dispatchClick(fullScreen: Boolean): Boolean {
        val index = selectedIndex
        if (index < 0) {
            return false
        }
        val group = groups[index]
        if (groupedMode) {
            group.clickListener.onItemSelected(group.firstItem, fullScreen)
        } else {
            group.clickListener.onAction(group.triggerFeedId, group.title.orEmpty())
        }
        return false
    }

    override fun idAt(index: Int) = groups.getOrNull(index)?.id

    /**
     * isBuffering dispatches with fullScreen true and isPlaying with false; both go through the
     * same mode check.
     */
    override fun isBuffering() = dispatchClick(true)

    /**
     * Requires a focused id. In grouped mode the call switches to ungrouped in place, reselects
     * the focused tile by id and refreshes focus without consulting the base class. In ungrouped
     * mode it defers to the base class and restores grouped mode only if that returns true.
     * Example: grouped, focus on tile a: the first call gives ungrouped and true; the second
     * returns what super returns and sets grouped only when that was true.
     */
    override fun allowsPip(): Boolean {
        val id = focusId
        if (id != null) {
            if (groupedMode) {
                groupedMode = false
                setSelectedIndex(indexOfId(id))
                updateFocus(true)
                return true
            } else if (super.allowsPip()) {
                groupedMode = true
                return true
            }
        }
        return false
    }

    /**
     * Mirror of allowsPip with the modes swapped: from ungrouped it returns to grouped in place,
     * and from grouped it asks the base class and switches to ungrouped only if that returns true.
     */
    override fun allowsDownload(): Boolean {
        val id = focusId
        if (id != null) {
            if (groupedMode.not()) {
                groupedMode = true
                setSelectedIndex(indexOfId(id))
                updateFocus(true)
                return true
            } else if (super.allowsDownload()) {
                groupedMode = false
                return true
            }
        }
        return false
    }

    override fun isPlaying() = dispatchClick(false)

    /**
     * The mode is written before the base class adds its own focus keys to the same bundle.
     */
    override fun saveFocusState(state: Bundle): Bundle {
        state.putBoolean(STATE_GROUPED_POSTER, groupedMode)
        super.saveFocusState(state)
        return state
    }

    /**
     * The binding ids passed here must stay in the same order as the values passed to bindValues
     * in onBindViewHolder: title, trigger text, trigger icon, first item, grouped items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ImageTileBinding>(inflater, R.layout.layout_grouped_poster_item, parent, false)!!
        return BindingViewHolder(binding, BindingIds.title, BindingIds.triggerText, BindingIds.triggerIcon, BindingIds.firstItem, BindingIds.groupedItems)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val selectedIndex = selectedIndex
        val group = groups[position]
        holder.bindValues(group.title, group.triggerText, group.triggerIcon, group.firstItem, group.groupedItems)
        // Only the selected tile gets a visible state: the poster in grouped mode and the image
        // collection otherwise, so at most one of the two is active. Every other tile has both
        // turned off.
        val focused = position == selectedIndex
        with(holder.binding as ImageTileBinding) {
            poster.onVisibilityChanged(focused && groupedMode)
            imageCollection.onVisibilityChanged(focused && !groupedMode)
        }
    }

    /**
     * Base state is restored first; a bundle without the mode key keeps the current mode.
     */
    override fun restoreFocus(savedState: Bundle) {
        super.restoreFocus(savedState)
        this.groupedMode = savedState.getBoolean(STATE_GROUPED_POSTER, groupedMode)
    }

    /**
     * The cast is unchecked and, because of type erasure, not verified at runtime, so each tile
     * keeps the listener type it was built with. notifyDataSetChanged then rebinds every position.
     */
    @Suppress("UNCHECKED_CAST")
    fun setGroups(groups: List<GroupedItem<*>>) {
        this.groups = groups as List<GroupedItem<in PosterViewModel>>
        notifyDataSetChanged()
    }

    /**
     * One tile: id serves stable ids and focus lookup, firstItem is the lead poster, groupedItems
     * holds the extra images, and clickListener with triggerFeedId is what dispatchClick uses.
     */
    data class GroupedItem<T: PosterViewModel>(val id: String, val title: String?,
                                               val firstItem: PosterViewModel,
                                               val groupedItems: List<ImageUrl>,
                                               val triggerIcon: Drawable?,
                                               val triggerText: String?,
                                               val clickListener: ContentActionListener<T>,
                                               val triggerFeedId: String?) {
        companion object {
            /**
             * Uses the recording's own start time when description is "single" and the series
             * start time otherwise. The icon comes from category, then from the series recording
             * state, then falls back to ic_recording. The badge falls back to the gloom colour.
             * image!! throws when no poster key matches, so callers must check the poster first,
             * as createGroupFromFeed does.
             */
            fun createCardItem(context: Context, timeProvider: TimeProvider, recording: Recording): RecordingPosterViewModel {
                val image = recording.image?.findImageFromCollection(Image.posterKeys)
                val start: Long?
                if (recording.description == "single") {
                    start = recording.startTime
                } else {
                    start = recording.series?.startTime
                }
                return RecordingPosterViewModel(recording.title,
                        RecordingLabels.statusText(context, recording.category, start, recording.endTime, timeProvider),
                        image!!,
                        RecordingLabels.iconResForStatus(recording.category
                                ?: recording.series?.recordingState) ?: Drawables.ic_recording,
                        RecordingLabels.badgeColor(context, recording, timeProvider) ?: ContextCompat.getColor(context, R.color.gloom),
                        recording)
            }

            /**
             * Returns null for an empty list. items[0] becomes the lead item, and only items 1 to
             * 3 are examined for extra images. A null image is skipped, not replaced by a later
             * item. Example: five items with a null image at index 2 give two extra images, from
             * indices 1 and 3; index 4 is never read.
             */
            fun createGroup(itemId: String, title: String?, items: List<ChannelStreamItem>,
                            triggerIcon: Drawable?,
                            triggerText: String?,
                            triggerFeedId: String?,
                            clickListener: ContentActionListener<ChannelStreamItem>): GroupedItem<ChannelStreamItem>? {
                if (items.isEmpty()) {
                    return null
                }
                val cards = items.subList(1, items.size)
                val firstItem = items[0]
                val groupedItems = ArrayList<ImageUrl>()
                for (item in cards.take(3)) {
                    val image = item.item
                    if (image != null) {
                        groupedItems.add(image)
                    }
                }

                return GroupedItem<ChannelStreamItem>(itemId, title, firstItem, groupedItems,
                        triggerIcon, triggerText, clickListener, triggerFeedId)
            }

            fun createGroupFromFeed(context: Context,
                                    timeProvider: TimeProvider,
                                    itemId: String,
                                    title: String?,
                                    items: RecordingsResponse,
                                    triggerIcon: Drawable?,
                                    triggerText: String?,
                                    triggerFeedId: String?,
                                    clickListener: ContentActionListener<RecordingPosterViewModel>): GroupedItem<RecordingPosterViewModel>? {
                // Returns null when there are no recordings or the first one has no poster image,
                // which is the precondition createCardItem needs.
                if (items.recordings.isEmpty() ||
                        items.recordings[0].image?.findImageFromCollection(Image.posterKeys) == null) {
                    return null
                }
                val firstItem = createCardItem(context, timeProvider, items.recordings[0])
                val groupedItems = ArrayList<ImageUrl>()
                // As in createGroup, recordings 1 to 3 are examined and any without a poster image
                // is dropped, so a tile can carry fewer than three extra images.
                for (item in items.recordings.subList(1, items.recordings.size).take(3)) {
                    val image = item.image?.findImageFromCollection(Image.posterKeys)
                    if (image != null) {
                        groupedItems.add(image)
                    }
                }

                return GroupedItem<RecordingPosterViewModel>(itemId, title, firstItem, groupedItems,
                        triggerIcon, triggerText, clickListener, triggerFeedId)
            }
        }
    }

    companion object {
        /**
         * Bundle key under which saveFocusState stores groupedMode.
         */
        private const val STATE_GROUPED_POSTER = "saved_state_grouped_poster"
    }
}
