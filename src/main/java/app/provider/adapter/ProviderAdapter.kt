/*
 * Shows a grid of providers whose rows come from the observable providers list of the
 * ProviderListViewModel, while the selection and focus callbacks read a separate list set through
 * setItems. The list observer is registered on attach and removed on detach, so store changes
 * update rows only while attached. Grid navigation and the selected position come from
 * GridNavigableAdapter.
 */
package app.provider.adapter

import app.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.model.Provider
import c.i.a.a.n.adapter.AdapterListUpdateCallback
import app.grid.selection.GridNavigableAdapter
import app.provider.holder.ProviderViewHolder
import channel.ProviderListViewModel
import channel.ProviderViewModel
import com.ralrevex.horizongo.core.view.component.provider.ProviderView

class ProviderAdapter(
    context: Context,
    private val providerStore: ProviderListViewModel,
    private val inflater: LayoutInflater,
    private val listener: ProviderListener,
    layoutManager: GridLayoutManager,
    maxColumns: Int,
    initialColumnCount: Int
) : GridNavigableAdapter<ProviderViewHolder>(context, layoutManager, maxColumns, initialColumnCount) {

    private var items: List<Provider> = emptyList()
    /**
     * Relays change events of providerStore.providers to this adapter while registered.
     */
    private val observer = AdapterListUpdateCallback<ProviderViewModel>(this, null)

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = providerStore.providers.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        providerStore.providers.addOnListChangedCallback(observer)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        providerStore.providers.removeOnListChangedCallback(observer)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
        val view = inflater.inflate(R.layout.layout_provider_item, parent, false) as ProviderView
        return ProviderViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        // The selected flag comes from the grid base class for that position.
        holder.bindProvider(providerStore.providers[position], isSelected(position))
    }

    override fun isPlaying(): Boolean {
        // A negative flat position returns false without a callback; otherwise the provider at
        // that index in items is reported as selected.
        val index = flatPosition()
        if (index >= 0) {
            listener.onProviderSelected(items[index])
            return true
        }
        return false
    }

    override fun isBuffering(): Boolean {
        // Same lookup as isPlaying, but reports focus instead of selection.
        val index = flatPosition()
        if (index >= 0) {
            listener.onProviderFocused(items[index])
            return true
        }
        return false
    }

    override fun updateHighlight() {
    }

    /**
     * Replaces only the list read by the callbacks; the adapter is not notified, so the displayed
     * rows stay as they are.
     */
    fun setItems(items: List<Provider>) {
        this.items = items
    }

    interface ProviderListener {
        fun onProviderSelected(provider: Provider)
        fun onProviderFocused(provider: Provider)
    }
}
