/*
 * Binds a poster cell to a channel stream item. bind stores the item and shows it with its focus
 * state, setFocused changes only the focus, and getItem lets click handling read back the bound
 * item.
 */
package app.lane.poster.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.list.ChannelStreamItem;
import app.ui.binding.HomePosterBinding;

public final class SimplePosterViewHolder extends RecyclerView.ViewHolder {
    public ChannelStreamItem item;

    public final HomePosterBinding binding;

    public final void bind(ChannelStreamItem item, boolean focused) {
        this.item = item;

        binding.posterView.setViewModel(item);
        binding.posterView.onVisibilityChanged(focused);
        binding.executePendingBindings();
    }

    /**
     * The adapter calls this on attach to refresh focus without binding the item again.
     */
    public final void setFocused(boolean focused) {
        binding.posterView.onVisibilityChanged(focused);
    }

    public final ChannelStreamItem getItem() {
        return item;
    }
    public SimplePosterViewHolder(HomePosterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
