/*
 * Adapts a list of search query strings for a lane, with each query serving as its own item id.
 * Items are replaced through setItems. searchResults gets a ChannelListCallback on construction,
 * and the selected query is whatever getFocusId returns.
 */
package app.ui.search

import app.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.base2.BindingIds
import app.ui.binding.ActionButtonBinding
import app.ui.recycler.BindingViewHolder
import app.lanes.adapter.LaneAdapter

internal class PopularSearchAdapter(
        context: Context, actionButtonLayoutId: Int,
        val searchResults: ObservableField<List<String>>)
    : LaneAdapter<BindingViewHolder>(context, actionButtonLayoutId) {
    private val items = ArrayList<String>()
    // Whether the item at the selected index is shown as selected
    private var highlightSelection = true
    val selectedQuery: String?
        get() = getFocusId()

    init {
        setHasStableIds(true)
        searchResults.addOnPropertyChangedCallback(ChannelListCallback(this))
    }

    private var title = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val button = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), R.layout.layout_item_popular_search, parent, false
        )!! as ActionButtonBinding
        return BindingViewHolder(button, BindingIds.searchTerm)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun indexOfId(id: String): Int {
        // Duplicate queries map to the first matching position, and an unknown id gives -1.
        return items.indexOf(id)
    }

    fun setItems(results: List<String>?) {
        // A null list empties the adapter. The elements are copied, so later changes to results
        // are not seen here.
        items.clear()
        if (results != null) {
            items.addAll(results)
        }
        notifyDataSetChanged()
    }

    override fun idAt(position: Int): String {
        return items[position]
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        val selectedIndex = selectedIndex
        holder.bindValues(item)
        // The button is selected only when this row is the selected index and highlightSelection
        // is on; the shown code never turns highlightSelection off.
        val itemSelected = selectedIndex == position
        (holder.binding as ActionButtonBinding).mButton.isSelected = itemSelected && highlightSelection
    }

    /**
     * Returns the empty string the title starts with.
     */
    override fun getLaneTitle(): String? = title
}
