/*
 * Inflates a single-checkable row for each option and marks the title of the row at selectedIndex
 * as selected.
 */
package app.ui.options

import app.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base2.BindingIds
import app.ui.binding.TitleItemBindingBase
import app.ui.recycler.BindingViewHolder

/**
 * The arguments are handed to OptionAdapter with options before selectedOption, the reverse of
 * this constructor's order.
 */
internal class SingleCheckableOptionAdapter<T> constructor(
        context: Context, inflater: LayoutInflater, selectedOption: T?, options: List<T>, onSelect: (T) -> Unit
)
    : OptionAdapter<T>(context, inflater, options, selectedOption, onSelect)
        where T : StatefulOption {

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
            BindingViewHolder(
                    DataBindingUtil.inflate<ViewDataBinding>(
                            getInflater(), R.layout.layout_option_item_single_checkable, parent, false
                    )!!,
                    *intArrayOf(BindingIds.option)
            )

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The base binding runs first, so the selection state on the title is applied last.
        super.onBindViewHolder(holder, position)
        (holder.binding as TitleItemBindingBase).title.isSelected = position == selectedIndex
    }
}
