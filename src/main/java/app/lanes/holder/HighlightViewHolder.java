package app.lanes.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BorderedLayoutBinding;

/**
 * The item view is whatever binding.getRoot() returns; the binding stays public so callers can update
 * it.
 */
public final class HighlightViewHolder extends RecyclerView.ViewHolder {

    public final BorderedLayoutBinding binding;

    public HighlightViewHolder(BorderedLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void setHighlighted(boolean highlighted) {
        binding.borderedLayout.setHighlightState(highlighted);
        binding.executePendingBindings();
    }
}
