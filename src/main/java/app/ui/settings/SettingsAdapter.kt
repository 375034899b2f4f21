/*
 * Binds settings cards in a grid from a list of items and passes the chosen item's type to
 * onItemClick when isPlaying is triggered. Selection and focus come from GridNavigableAdapter.
 */
package app.ui.settings

import app.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.settings.item.SettingsItem
import app.grid.selection.GridNavigableAdapter
import app.ui.settings.card.SettingsCardViewHolder
import com.ralrevex.horizongo.core.view.component.settings.SettingsCardView

class SettingsAdapter(
        context: Context,
        private val inflater: LayoutInflater,
        private val onItemClick: (type: Int) -> Unit,
        grid: GridLayoutManager,
        focusRestoreLeaveOnLeftBase: Int,
        spanCount: Int
) : GridNavigableAdapter<SettingsCardViewHolder>(context, grid, focusRestoreLeaveOnLeftBase, spanCount) {
    private var items: List<SettingsItem> = listOf()

    init {
        setHasStableIds(true)
    }

    fun setItems(items: List<SettingsItem>) {
        // Only stores the reference; no change notification is sent here.
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsCardViewHolder {
        val cardView = inflater.inflate(R.layout.layout_settings_item, parent, false) as SettingsCardView
        return SettingsCardViewHolder(cardView)
    }

    override fun onBindViewHolder(holder: SettingsCardViewHolder, position: Int) {
        holder.bind(items[position], isSelected(position))
    }

    override fun isPlaying(): Boolean {
        // A negative flat position means nothing is selected, so no click is reported and false is
        // returned.
        val position = flatPosition()
        if (position >= 0) {
            onItemClick.invoke(items[position].type)
            return true
        }
        return false
    }

    /**
     * Left empty; highlighting comes from isSelected at bind time.
     */
    override fun updateHighlight() {}
}
