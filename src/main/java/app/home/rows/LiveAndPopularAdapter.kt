/*
 * Shows a lane of live channel cards followed by one trailing all-channels item, and forwards
 * selection to a RowUpdateListener. channelIds holds the card order, and channelGroups maps each
 * id to its information for the channel name. The trailing item always sits at position
 * channelIds.size, with view type 1 and id allChannels. setChannels replaces both collections,
 * moves the selection to the given key and sets skipRestore, so the next restoreState leaves that
 * selection in place.
 */
package app.home.rows

import app.R
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.channels.view.ProgramDetailViewModel
import app.lanes.adapter.LaneAdapter
import app.lanes.holder.HighlightViewHolder
import app.lanes.holder.LiveTvCardViewHolder
import app.ui.binding.BorderedLayoutBinding
import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView

class LiveAndPopularAdapter(context: Context, title: String?, laneStyleResId: Int, private val listener: RowUpdateListener) : LaneAdapter<RecyclerView.ViewHolder>(context, laneStyleResId) {

    /**
     * Falls back to the string resource when no title is passed.
     */
    private var title: String = title ?: context.getString(R.string.home_label_live_and_popular)
    private val channelIds = mutableListOf<String>()
    private var channelGroups = mapOf<String, ChannelInformation>()

    override fun getLaneTitle(): String? = title

    // One card per channel plus the trailing "all channels" item
    override fun getItemCount(): Int = channelIds.size + 1

    /**
     * Set by setChannels when it chooses a selection and cleared by the next restoreState, which
     * then skips the base restore exactly once.
     */
    var skipRestore = false

    init {
        setHasStableIds(true)
        laneStyle.itemSpacing = context.resources.getDimensionPixelSize(R.dimen.home_live_and_popular_bottom_margin)
    }

    /**
     * allChannels maps to the position after the last channel; an unknown channel id gives -1.
     */
    override fun indexOfId(id: String): Int {
        return if (id == "allChannels") {
            channelIds.size
        } else {
            channelIds.indexOf(id)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < channelIds.size) 0 else 1
    }

    /**
     * Inverse of indexOfId: channel positions give their id, position size gives allChannels, and
     * anything beyond gives null.
     */
    override fun idAt(index: Int): String? {
        val size = channelIds.size
        return when {
            index < size -> channelIds[index]
            index == channelIds.size -> "allChannels"
            else -> null
        }
    }

    /**
     * Positions past the channels, including the trailing item, give an empty string.
     */
    fun getChannelId(index: Int): String {
        return when {
            index >= channelIds.size -> ""
            else -> channelIds[index]
        }
    }

    /**
     * A channel selection tells the listener which row and key changed and returns true. The
     * trailing item asks the listener to refresh but still returns false, and no selection returns
     * false. isPlaying uses this same path. Example: with channels a and b, index 2 only calls
     * onRefresh.
     */
    override fun isBuffering(): Boolean {
        val index = selectedIndex
        val size = channelIds.size
        return when {
            index < size && index >= 0 -> {
                val key = channelIds[index]
                listener.onRowChanged(index, key, true)
                true
            }
            index == size ->  {
                listener.onRefresh()
                false
            }
            else -> false
        }
    }

    override fun isPlaying(): Boolean {
        return isBuffering()
    }

    override fun restoreState(state: Bundle) {
        if (skipRestore) {
            skipRestore = false
        } else {
            super.restoreState(state)
        }
    }

    fun setChannels(channels: List<Pair<String, ChannelInformation>>, selectedKey: String?) {
        this.channelIds.clear()
        this.channelIds.addAll(channels.map { it.first })
        // If channel ids repeat, channelIds keeps every entry, while the map keeps the last pair
        // for each id and indexOf finds the first.
        this.channelGroups = channels.toMap()

        if (selectedKey != null) {
            val entry = channels.firstOrNull { it.first == selectedKey }
            // A new key resets the selection and scroll state to that key's position, or to the
            // first position if the key is absent. The same key
            // only gets its index recomputed, because the list order may have changed.
            if (focusId != selectedKey) {
                // Example: channels a, b, c with focus on a and selectedKey c give focus c,
                // selectedIndex 2, restoredIndex 2 and pendingOffset -1. If the key is unchanged
                // but no longer listed, the else branch sets selectedIndex to -1.
                focusId = selectedKey
                selectedIndex = if (entry != null) indexOfId(selectedKey) else 0
                pendingOffset = -1
                restoredIndex = selectedIndex
            } else {
                selectedIndex = indexOfId(selectedKey)
            }
            // Stops the next restoreState from overwriting the selection just set; with a null key
            // the flag is left as it was.
            skipRestore = true
        }

        // Posted so the refresh runs later on the view's message queue; nothing is posted while no
        // RecyclerView is attached.
        recyclerView?.post(RefreshTask(this, selectedKey))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // The layout root must be a LiveTvCardView or the cast throws; each card holder
                // gets its own ProgramDetailViewModel.
                val itemView = inflater.inflate(R.layout.layout_home_live_tv_item, parent, false) as LiveTvCardView
                val holder = LiveTvCardViewHolder(itemView)

                val programDetailViewModel = ProgramDetailViewModel(context)

                holder.bindViewModel(programDetailViewModel)

                holder
            }
            1 -> {
                val itemBindings = DataBindingUtil.inflate<BorderedLayoutBinding>(inflater, R.layout.layout_item_all_channels, parent, false)!!
                HighlightViewHolder(itemBindings)
            }
            else -> throw IllegalStateException("Trying to create a viewholder for an unknown view type")
        }
    }

    /**
     * Channel cards take their name from channelGroups, or an empty name when the id has no entry.
     * Both view types get the selected flag by comparing the position with selectedIndex.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val liveTvCardViewHolder = holder as LiveTvCardViewHolder
                val channelId = channelIds[position]
                val channelName: String = channelGroups[channelId]?.channelName ?: ""
                liveTvCardViewHolder.bindCard(channelId, channelName, selectedIndex == position)
            }
            1 -> {
                val viewHolder = holder as HighlightViewHolder
                viewHolder.setHighlighted(selectedIndex == position)
            }
        }
    }

    /**
     * Repeats the binding on attach so the name and selection reflect current state even when the
     * holder was bound before selectedIndex changed.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val position = holder.adapterPosition
        when (getItemViewType(position)) {
            0 -> {
                val liveTvCardViewHolder = holder as LiveTvCardViewHolder
                val channelId = channelIds[position]
                val channelName: String = channelGroups[channelId]?.channelName ?: ""
                liveTvCardViewHolder.bindCard(channelId, channelName, selectedIndex == position)
            }
            1 -> {
                val viewHolder = holder as HighlightViewHolder
                viewHolder.setHighlighted(selectedIndex == position)
            }
        }
    }
}
