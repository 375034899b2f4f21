/*
 * Binds one poster cell in one of two modes. bind shows a recording model with a subtitle whose
 * icon and color come from that model. bindAdult shows a fixed placeholder carrying the localized
 * erotic-content label and no item. Both methods set the item field, pass a view model to the
 * poster, apply focus through onVisibilityChanged and flush pending bindings.
 */
package app.lane.poster.holder;

import app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.list.PosterViewModel;
import app.channels.list.RecordingPosterViewModel;
import app.ui.binding.HomePosterBinding;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

import org.jetbrains.annotations.NotNull;

public final class AdultPosterViewHolder extends RecyclerView.ViewHolder {
    public final void bind(@Nullable RecordingPosterViewModel model, boolean focused) {
        this.item = model;
        // The subtitle is shown at all times for recordings.
        this.binding.posterView.setAlwaysShowSubtitle(true);
        this.binding.posterView.setViewModel(model);
        Context context = this.binding.getRoot().getContext();
        PosterView subtitlePoster = this.binding.posterView;
        Drawable subtitleIcon;
        if (model != null) {
            // The model's getPosition value is used as the drawable resource id of the subtitle
            // icon. With no model there is no icon.
            subtitleIcon = ContextCompat.getDrawable(context, model.getPosition());
        } else {
            subtitleIcon = null;
        }

        subtitlePoster.setSubtitleIcon(subtitleIcon);
        if (model != null) {
            // The model's getDuration value is used directly as the subtitle color. With no model
            // the gloom color resource is used instead.
            this.binding.posterView.setSubtitleColor(model.getDuration());
        } else {
            this.binding.posterView.setSubtitleColor(ContextCompat.getColor(context, R.color.gloom));
        }

        this.binding.posterView.onVisibilityChanged(focused);
        // Runs pending data-binding work now, so the new values appear without waiting for the
        // scheduled pass.
        this.binding.executePendingBindings();
    }

    public final void bindAdult(@NotNull Context context, boolean focused) {
        // Cleared so that getItem returns null while the placeholder is shown.
        this.item = null;
        PosterView poster = this.binding.posterView;
        String adultLabel = context.getString(R.string.general_label_erotic_content);
        PosterViewModel viewModel = new PosterViewModel("adult", null, adultLabel, true, null, true, true, null, "network-recording", false);
        poster.setViewModel(viewModel);
        // Clears any subtitle icon left over from an earlier bind of this recycled holder.
        this.binding.posterView.setSubtitleIcon(null);
        this.binding.posterView.onVisibilityChanged(focused);
        this.binding.executePendingBindings();
    }

    public AdultPosterViewHolder(HomePosterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Nullable
    public final RecordingPosterViewModel getItem() {
        return this.item;
    }

    public RecordingPosterViewModel item;
    public final HomePosterBinding binding;

}
