/*
 * Lays out the Live TV list as flat positions: a leading title, then any recently watched
 * programmes followed by a second title, then one card per channel. updateData builds the
 * index-aligned channels and currentPrograms lists plus favoritePrograms, notifies a full change
 * and refreshes the FocusNavigator. Each bind method maps a position back into these lists with
 * offset arithmetic. Focus, scroll and saved-state calls, including the overridden boolean hooks,
 * are forwarded to the FocusNavigator.
 */
package app.livetv.adapter

import app.R
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BindingIds
import app.channels.view.ProgramDetailViewModel
import app.guide.model.Channel
import app.guide.model.Station
import app.livetv.card.WatchingViewModel
import app.recycler.DelegatingAdapter
import app.ui.binding.LiveTvCardBaseBinding
import app.ui.binding.RecentlyWatchedBinding
import app.lanes.holder.LiveTvCardViewHolder
import app.ui.focus.holder.RecentlyWatchedViewHolder
import app.ui.recycler.BindingViewHolder

/**
 * Adapter for Live TV screen: recently watched (Last Watched), titles (All Channels), and channel grid.
 * Uses FocusNavigator for focus handling.
 */
class LiveTvAdapter(
    private val context: Context,
    private val inflater: LayoutInflater,
    columnCount: Int,
    listener: LiveTvListener?,
    onHighlightChanged: (String?, Rect) -> Unit
) : DelegatingAdapter<RecyclerView.ViewHolder>() {

    /**
     * Created in init because it needs the tile height read from resources.
     */
    private val stateHelper: FocusNavigator

    /**
     * Set on attach only when the RecyclerView uses a GridLayoutManager and cleared on detach, so
     * findItemView returns null while detached or under another manager type.
     */
    var layoutManager: GridLayoutManager? = null
        private set

    // Channels, their current programmes and the recently watched programmes
    private var channels: List<Channel> = emptyList()
    /**
     * Index-aligned with channels: updateData filters both by the same first-schedule test, so
     * channels[i] and currentPrograms[i] describe the same channel.
     */
    private var currentPrograms: List<Station> = emptyList()
    private var favoritePrograms: List<Station> = emptyList()

    val channelCount: Int
        get() = channels.size

    val favoriteCount: Int
        get() = favoritePrograms.size

    init {
        val tileHeight = context.resources.getDimensionPixelSize(R.dimen.livetv_tile_height)
        stateHelper = FocusNavigator(this, columnCount, tileHeight, onHighlightChanged, listener)
        setHasStableIds(true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as? GridLayoutManager
        stateHelper.refresh()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        layoutManager = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun setSelectedId(programmeId: Long?) {
        stateHelper.setDelay(programmeId)
    }

    fun restoreState(bundle: Bundle?) {
        stateHelper.restoreState(bundle)
    }

    /**
     * Takes the exact channel number, otherwise the first channel with a higher number; with
     * channels 101, 105, 110 and a target of 103, index 1 (105) is used. The navigator receives
     * the index in channels, and nothing happens when no channel matches or exceeds the target.
     */
    fun scrollToChannel(targetChannelId: Int) {
        var target = channels.indexOfFirst { it.channelNumber == targetChannelId }
        if (target < 0) {
            target = channels.indexOfFirst { it.channelNumber > targetChannelId }
        }
        if (target >= 0) {
            stateHelper.setPosition(target)
        }
    }

    fun releaseState() = stateHelper.cancelFocus()

    // The navigator hands over each position whose focus changes, so only that row is rebound.
    fun setFocusedPosition(position: Int) = notifyItemChanged(position)

    override fun isBuffering(): Boolean = stateHelper.reportFocus()

    override fun allowsCasting(): Boolean = stateHelper.reset()

    override fun allowsDownload(): Boolean = stateHelper.moveLeft()

    override fun allowsPip(): Boolean = stateHelper.moveDown()

    override fun allowsSeek(): Boolean = stateHelper.focusFirst()

    override fun isExpandable(): Boolean = stateHelper.moveRight()

    override fun isPlaying(): Boolean = stateHelper.reportFocus()

    // Adapter
    override fun getItemCount(): Int {
        // With 2 recently watched and 5 channels this gives 3 + 5 + 1 = 9 rows: title at 0, recent
        // at 1–2, second title at 3, channels at 4–8.
        val favHeader = if (favoritePrograms.isNotEmpty()) favoritePrograms.size + 1 else 0
        return favHeader + channelCount + 1 // +1 for the leading title
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * With 2 recent entries, positions 1 and 2 give position - 1 of 0 and 1 (recent), 3 gives 2,
     * equal to the size (second title), and 4 onward are channels; with no recent entries every
     * position above 0 is a channel.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_TITLE
            position - 1 < favoritePrograms.size -> TYPE_RECENT
            favoritePrograms.isNotEmpty() && position - 1 == favoritePrograms.size -> TYPE_TITLE
            else -> TYPE_CHANNEL
        }
    }

    /**
     * With 2 favourites, position 1 reads favoritePrograms[1] and position 5 reads
     * currentPrograms[5 - 3], that is currentPrograms[2].
     */
    fun getProgramAt(position: Int): Station {
        return if (position < favoritePrograms.size) {
            favoritePrograms[position]
        } else {
            val offset = if (favoritePrograms.isEmpty()) 0 else favoritePrograms.size + 1
            currentPrograms[position - offset]
        }
    }

    fun findItemView(position: Int): View? = layoutManager?.findViewByPosition(position)

    /**
     * Recent and channel holders get a fresh view model at creation, so binding only pushes data
     * into it; an unknown type throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.layout_live_tv_title, parent, false
                )!!
                BindingViewHolder(binding, *intArrayOf(BindingIds.R))
            }
            TYPE_RECENT -> {
                val binding = DataBindingUtil.inflate<RecentlyWatchedBinding>(
                    inflater, R.layout.layout_live_tv_recent_item, parent, false
                )!!
                binding.recentlyWatchedView.bind(
                    WatchingViewModel(context)
                )
                RecentlyWatchedViewHolder(binding.recentlyWatchedView)
            }
            TYPE_CHANNEL -> {
                val binding = DataBindingUtil.inflate<LiveTvCardBaseBinding>(
                    inflater, R.layout.layout_live_tv_channel_item, parent, false
                )!!
                val programState = ProgramDetailViewModel(context)
                LiveTvCardViewHolder(binding.cardView).apply {
                    bindViewModel(programState)
                }
            }
            else -> throw IllegalArgumentException("Unsupported view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_TITLE -> bindTitleItem(holder, position)
            TYPE_RECENT -> bindRecentItem(holder, position)
            TYPE_CHANNEL -> bindChannelItem(holder, position)
        }
    }

    /**
     * Position 0 shows the recently watched label only when that section exists; every other
     * title, including position 0 without favourites, shows the all-channels label.
     */
    fun bindTitleItem(holder: RecyclerView.ViewHolder, position: Int) {
        val title = when {
            position == 0 && favoritePrograms.isNotEmpty() ->
                context.getString(R.string.livetv_label_last_watched)
            else ->
                context.getString(R.string.livetv_label_all_channels)
        }
        (holder as BindingViewHolder).bindValues(title)
    }

    /**
     * Subtracts one for the leading title, so position 1 shows favoritePrograms[0].
     */
    fun bindRecentItem(holder: RecyclerView.ViewHolder, position: Int) {
        val program = favoritePrograms[position - 1]
        val isFocused = stateHelper.isFocusedAt(position)
        (holder as RecentlyWatchedViewHolder).bind(program, isFocused)
    }

    fun bindChannelItem(holder: RecyclerView.ViewHolder, position: Int) {
        val favOffset = if (favoritePrograms.isNotEmpty()) favoritePrograms.size + 1 else 0
        // Removes the leading title and the favourites block; with 2 favourites, position 4 gives
        // 4 - 1 - 3 = 0, the first channel.
        val channelIndex = position - 1 - favOffset
        val program = currentPrograms[channelIndex]
        val channel = channels[channelIndex]
        val isFocused = stateHelper.isFocusedAt(position)
        val guideId = program.stationId
        val title = program.title ?: ""

        (holder as LiveTvCardViewHolder).card.updateStation(guideId, title, channel.channelNumber)
        holder.card.setFocus(isFocused)
    }

    fun updateData(channelList: List<Channel>, favoriteIds: List<String>?) {
        // Map guide programmes from channels
        currentPrograms = channelList.mapNotNull { ch ->
            ch.stationSchedules?.getOrNull(0)?.station
        }
        channels = channelList.filter { it.stationSchedules?.getOrNull(0)?.station != null }

        // Map favorites - find programmes that are favorites
        val favoriteChannels = channelList.filter { favoriteIds.orEmpty().contains(it.id) }
        // Walks the id list, so favourites keep the caller's order; unknown ids or those without a
        // first-schedule station are dropped, a repeated id repeats its entry, and a null list
        // gives none.
        favoritePrograms = favoriteIds.orEmpty().mapNotNull { fId ->
            favoriteChannels.firstOrNull { it.id == fId }
                ?.stationSchedules?.getOrNull(0)?.station
        }

        // Section sizes and offsets can all shift, so the whole set is invalidated before the
        // navigator is refreshed.
        notifyDataSetChanged()
        stateHelper.refresh()
    }

    override fun isCollapsible(): Boolean = stateHelper.moveUp()

    fun saveState(bundle: Bundle): Bundle {
        stateHelper.saveState(bundle)
        return bundle
    }

    interface LiveTvListener {
        fun onRefreshRequested()
        fun onProgramFocused(program: Station, bounds: Rect)
    }

    companion object {
        private const val TYPE_TITLE = 1
        private const val TYPE_RECENT = 2
        private const val TYPE_CHANNEL = 3
    }
}
