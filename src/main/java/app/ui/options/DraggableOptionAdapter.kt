/*
 * Shows a list of options with one selected row and lets the user reorder them. isPlaying toggles
 * a drag mode, and isExpandable and isCollapsible move the selection down or up, carrying the
 * dragged item along while in that mode. On bind, the selected row is restyled by writing an icon
 * onto the option model before binding. The final order is reported through onOptionsChanged when
 * drag mode ends.
 */
package app.ui.options

import app.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base2.BindingIds
import app.base2.Drawables
import app.image.ImageUrl
import app.ui.recycler.BindingViewHolder
import app.ui.recycler.CenteredAdapter

internal class DraggableOptionAdapter<T>(
    private val viewContext: Context,
    private val inflater: LayoutInflater,
    private val options: MutableList<T>,
    private val onOptionsChanged: (options: List<T>) -> Unit,
    top: Float
) : CenteredAdapter<BindingViewHolder>(viewContext, top) where T : DraggableOptionAdapter.OptionItem {
    // Item being moved, null while not in editing mode
    private var draggingItem: T? = null

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.layout_draggable_option_item,
                parent,
                false
            )!!, *intArrayOf(BindingIds.option)
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The selected row shows ic_slice at normal scale, or ic_order_editing enlarged to 1.1
        // while dragging, and other rows get no icon. Styling runs before bindValues so the
        // binding sees the icon just set.
        if (selectedPosition == position) {
            val item = draggingItem
            if (item == null) {
                applyItemStyle(holder.itemView, position, true, Drawables.ic_slice, 1f)
            } else {
                applyItemStyle(holder.itemView, position, true, Drawables.ic_order_editing, 1.1f)
            }
        } else {
            applyItemStyle(holder.itemView, position, false, null, 1f)
        }
        holder.bindValues(options[position])
    }

    override fun isPlaying(): Boolean {
        // The first call takes the item at the selected position and enters drag mode; that item
        // is null if the position is out of range. The next call reports the current order and
        // leaves drag mode. It always returns true.
        draggingItem = if (draggingItem == null) {
            options.getOrNull(selectedPosition)
        } else {
            onOptionsChanged(options)
            null
        }
        notifyItemChanged(selectedPosition)
        return true
    }

    override fun isExpandable(): Boolean {
        // Moving down swaps the dragged item with the next one, so it stays under the selection.
        // For example, [A, B, C] with A dragged at 0 becomes [B, A, C] with selection 1. At the
        // last row nothing changes.
        if (selectedPosition < getItemCount() - 1) {
            if (draggingItem != null) {
                options[selectedPosition] = options[selectedPosition + 1]
                options[selectedPosition + 1] = draggingItem as T
            }
            val old = selectedPosition++
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
            scrollToSelected()
        }
        return false
    }

    override fun isCollapsible(): Boolean {
        // Works like isExpandable in the other direction and stops at row 0.
        if (selectedPosition > 0) {
            if (draggingItem != null) {
                options[selectedPosition] = options[selectedPosition - 1]
                options[selectedPosition - 1] = draggingItem as T
            }
            val old = selectedPosition--
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
            scrollToSelected()
        }
        return false
    }

    fun moveToOption(selectedOption: OptionItem?) {
        if (selectedOption != null) {
            // An option not in the list sets the position to -1, and a null option keeps the
            // current position. All rows are rebound either way.
            selectedPosition = options.indexOf(selectedOption)
        }
        notifyDataSetChanged()
    }

    private fun applyItemStyle(view: View, position: Int, selected: Boolean, @DrawableRes icon: Int?, scale: Float) {
        options[position].icon = icon?.let { ContextCompat.getDrawable(viewContext, icon) }
        view.scaleX = scale
        view.scaleY = scale
        view.isSelected = selected
    }

    interface OptionItem {
        var icon: Drawable?

        fun getTitle(): CharSequence

        fun getAnalytics(): ImageUrl
    }

    private companion object
}
