/*
 * Holds a data-bound live TV card and pushes station title, time, channel number and focus state
 * into it.
 */
package app.ui.focus.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LiveTvCardBaseBinding;
import app.channels.view.ProgramDetailViewModel;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final LiveTvCardBaseBinding binding;

    public ItemViewHolder(LiveTvCardBaseBinding binding, ProgramDetailViewModel progDetailViewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.cardView.setScaleDownAnimated(false);
    }

    /**
     * channelNumber is boxed for updateStation. The focus flag goes to onVisibilityChanged before
     * d() runs.
     */
    public final void bind(String title, String time, int channelNumber, boolean focused) {
        this.binding.cardView.updateStation(title, time, Integer.valueOf(channelNumber));
        this.binding.cardView.onVisibilityChanged(focused);
        // Applies pending binding changes now, so the card shows the new values in this bind pass.
        this.binding.executePendingBindings();
    }

    /**
     * The view model is set apart from bind, onto the card view.
     */
    public final void bindViewModel(ProgramDetailViewModel viewModel) {
        binding.cardView.setViewModel(viewModel);
    }
}
