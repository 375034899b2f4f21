/*
 * Binds a poster cell to a channel stream item. bind stores the item, passes it to the poster as
 * its view model, applies focus and flushes pending bindings, and getItem returns the item last
 * bound. The delete-checkbox drawable is set once in the constructor.
 */
package app.lane.poster.holder;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.Drawables;
import app.channels.list.ChannelStreamItem;
import app.ui.binding.HomePosterBinding;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public final HomePosterBinding getBinding() {
        return this.binding;
    }

    @Nullable
    public final ChannelStreamItem getItem() {
        return this.item;
    }

    public final void bind(ChannelStreamItem item, boolean focused) {
        this.item = item;
        this.binding.posterView.setViewModel(item);
        this.binding.posterView.onVisibilityChanged(focused);
        // Forces the binding to update now, so the recycled cell does not briefly show the
        // previous item.
        this.binding.executePendingBindings();
    }

    public ChannelStreamItem item;
    public final HomePosterBinding binding;

    public ContentViewHolder(HomePosterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.posterView.setCheckboxDrawable(Drawables.ic_checkbox_delete);
    }
}
