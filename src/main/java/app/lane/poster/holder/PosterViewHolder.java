/*
 * Binds a base-poster cell to a network recording item. bind shows the recording with a subtitle
 * that is always visible, takes the subtitle icon and color from the item, and shows an episode
 * number when the recording has one. It then applies focus and flushes pending bindings. The
 * constructor starts the cell with an empty episode number and sets the delete-checkbox drawable.
 */
package app.lane.poster.holder;

import app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.Drawables;
import app.channels.list.NetworkRecordingItem;
import app.model.recording.Recording;
import app.ui.binding.BasePosterBinding;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

public final class PosterViewHolder extends RecyclerView.ViewHolder {
    public final BasePosterBinding binding;
    public NetworkRecordingItem item;

    public PosterViewHolder(BasePosterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.poster.setEpisodeNumber("");
        binding.poster.setCheckboxDrawable(Drawables.ic_checkbox_delete);
    }

    public final BasePosterBinding getBinding() {
        return this.binding;
    }

    public final NetworkRecordingItem getItem() {
        return this.item;
    }

    public final void bind(NetworkRecordingItem recording, boolean focused) {
        this.item = recording;
        PosterView poster = this.binding.poster;
        poster.setAlwaysShowSubtitle(true);
        this.binding.poster.setViewModel(recording);
        Context context = this.binding.getRoot().getContext();
        PosterView subtitlePoster = this.binding.poster;
        Drawable subtitleIcon;
        if (recording != null) {
            // The item's getStartTime value is used as the drawable resource id of the subtitle
            // icon, and getEndTime below is used as the subtitle color. The gloom color is the
            // fallback when there is no item.
            subtitleIcon = ContextCompat.getDrawable(context, recording.getStartTime());
        } else {
            subtitleIcon = null;
        }

        subtitlePoster.setSubtitleIcon(subtitleIcon);
        if (recording != null) {
            this.binding.poster.setSubtitleColor(recording.getEndTime());
        } else {
            poster.setSubtitleColor(ContextCompat.getColor(context, R.color.gloom));
        }

        // The number stays null unless the item, its recording and the episode number are all
        // present. For example, 7L is shown as "7".
        String number = null;
        if (recording != null) {
            Recording details = recording.getRecording();
            if (details != null) {
                Long numberLong = details.getEpisodeNumber();

                if (numberLong != null) {
                    number = String.valueOf(numberLong.longValue());
                }

            }
        }

        poster.setEpisodeNumber(number);
        // Focus and the binding flush come last, so they apply to the fully updated poster.
        this.binding.poster.onVisibilityChanged(focused);
        this.binding.executePendingBindings();
    }
}
