/*
 * Holds one bordered row. Its bind keeps the GenreViewModel for getSeason, sets it on the binding,
 * sets the frame's highlight from the selected flag and runs pending bindings at once rather than
 * on the next frame.
 */
package app.ui.seasons;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemBorderedBinding;
import app.model.genre.GenreViewModel;

public final class SeasonHolder extends RecyclerView.ViewHolder {
    public final ItemBorderedBinding binding;
    public GenreViewModel season;

    public SeasonHolder(ItemBorderedBinding itemBinding) {
        super(itemBinding.getRoot());
        binding = itemBinding;
    }

    public final GenreViewModel getSeason() {
        return season;
    }

    public final void bind(GenreViewModel genreViewModel, boolean selected) {
        season = genreViewModel;
        binding.setItem(genreViewModel);
        binding.frame.setHighlightState(selected);
        binding.executePendingBindings();
    }
}
