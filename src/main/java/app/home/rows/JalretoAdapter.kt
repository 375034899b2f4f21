/*
 * Shows a lane of promotional spot entries and reports the chosen entry through the onItemSelected
 * callback. setItems keeps only entries that have a deeplink and rebinds the lane. Ids are the
 * string form of positions in that filtered list. Injection in init must run before any holder is
 * created or any item is opened, because cardStyle and analytics are lateinit.
 */
package app.home.rows

import app.R
import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.events.PromotionEvents
import app.base2.BaseApplication
import app.cache.spot.SpotEntry
import app.lanes.adapter.LaneAdapter
import app.ui.binding.JalretoBindingBase
import app.ui.recycler.PosterHolder
import com.ralrevex.horizongo.core.view.component.home.JalretoView
import service.api.SettingsServiceProvider
import javax.inject.Inject

class JalretoAdapter(context: Context, private val sectionId: String, private var title: String?, laneStyleResId: Int, private val onItemSelected: (SpotEntry) -> Unit)
    : LaneAdapter<PosterHolder<JalretoView, SpotEntry>>(context, laneStyleResId) {

    private var items: List<SpotEntry> = emptyList()

    @Inject
    lateinit var cardStyle: SettingsServiceProvider

    @Inject
    lateinit var analytics: PromotionEvents

    override fun getLaneTitle(): String? = title

    override fun getItemCount(): Int = items.size

    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)

        setHasStableIds(true)
        // The top margin is only applied when the lane has no title
        if (laneTitle == null) {
            laneStyle.itemLimit = context.resources.getDimensionPixelSize(R.dimen.home_aem_margin_top)
        }
        laneStyle.trailingOffset = context.resources.getDimensionPixelSize(R.dimen.home_aem_margin_bottom)
    }

    /**
     * Reverses idAt by parsing the position back out of the id; a non-numeric id throws
     * NumberFormatException.
     */
    override fun indexOfId(id: String) = id.toInt()

    override fun idAt(index: Int) = if (index < items.size) {
        index.toString()
    } else {
        null
    }

    override fun isBuffering() = isPlaying()

    /**
     * With a selection, it sends the promotion-open event with the section id and index before
     * invoking the callback, then returns true. Otherwise it returns false. isBuffering takes the
     * same path.
     */
    override fun isPlaying(): Boolean {
        val index = selectedIndex
        if (index >= 0) {
            val item = items[index]
            analytics.sendPromotionOpen(sectionId, null, null, null, null, index)
            onItemSelected.invoke(item)
            return true
        }
        return false
    }

    override fun onBindViewHolder(holder: PosterHolder<JalretoView, SpotEntry>, position: Int) {
        val selectedIndex = selectedIndex
        holder.setData(items[position], position == selectedIndex)
    }

    /**
     * Reapplies the focus flag on attach, since the selected index may have changed after the
     * holder was bound.
     */
    override fun onViewAttachedToWindow(holder: PosterHolder<JalretoView, SpotEntry>) {
        holder.setFocused(holder.adapterPosition == selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterHolder<JalretoView, SpotEntry> {
        val binding = DataBindingUtil.inflate<JalretoBindingBase>(inflater, R.layout.layout_jalreto_item, parent, false)!!
        // Each new view receives the card style once, at creation; binding only passes data and
        // focus.
        binding.jalreto.bindItem(cardStyle)
        return PosterHolder(binding.jalreto)
    }

    /**
     * Example: four entries where the second has no deeplinkUrl leave three items with ids "0",
     * "1" and "2", so positions after a dropped entry shift down.
     */
    fun setItems(items: List<SpotEntry>) {
        val filtered = mutableListOf<SpotEntry>()
        for (entry in items) {
            if (entry.deeplinkUrl != null) {
                filtered.add(entry)
            }
        }
        this.items = filtered
        notifyDataSetChanged()
    }
}
