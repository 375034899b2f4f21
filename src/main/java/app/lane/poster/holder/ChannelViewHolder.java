/*
 * Binds a poster cell to a recording model. bind stores the model and shows it with a subtitle
 * that is always visible and whose icon comes from the model. It then applies focus and flushes
 * pending bindings. The constructor sets the delete-checkbox drawable once per holder.
 */
package app.lane.poster.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.Drawables;
import app.channels.list.RecordingPosterViewModel;
import app.ui.binding.HomePosterBinding;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    public final RecordingPosterViewModel getItem() {
        return this.item;
    }

    public final void bind(@Nullable RecordingPosterViewModel model, boolean focused) {
        this.item = model;
        PosterView poster = this.binding.posterView;
        poster.setAlwaysShowSubtitle(true);
        this.binding.posterView.setViewModel(model);
        Context context = this.binding.getRoot().getContext();
        PosterView subtitlePoster = this.binding.posterView;
        Drawable subtitleIcon;
        if (model != null) {
            // The model's getPosition value is used as the drawable resource id. A null model
            // clears the icon. Unlike AdultPosterViewHolder, the subtitle color is never set here.
            subtitleIcon = ContextCompat.getDrawable(context, model.getPosition());
        } else {
            subtitleIcon = null;
        }

        subtitlePoster.setSubtitleIcon(subtitleIcon);
        this.binding.posterView.onVisibilityChanged(focused);
        this.binding.executePendingBindings();
    }

    @Nullable
    public RecordingPosterViewModel item;
    public final HomePosterBinding binding;

    public ChannelViewHolder(HomePosterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Set once at creation, so every bind reuses the same checkbox drawable.
        binding.posterView.setCheckboxDrawable(Drawables.ic_checkbox_delete);
    }

    public final HomePosterBinding getBinding() {
        return this.binding;
    }
}
