/*
 * Binds a base-poster cell to a network recording item. bind shows the recording with a subtitle
 * that is always visible, takes the subtitle icon and color from the item, and shows the
 * recording's episode number when one exists. It then applies focus and flushes pending bindings.
 * The constructor only stores the binding.
 */
package app.lane.poster.holder;

import app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.list.NetworkRecordingItem;
import app.model.recording.Recording;
import app.ui.binding.BasePosterBinding;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

public final class SubtitledPosterViewHolder extends RecyclerView.ViewHolder {
    public NetworkRecordingItem item;
    public final BasePosterBinding binding;


    public SubtitledPosterViewHolder(BasePosterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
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
            // icon. A null item clears the icon.
            subtitleIcon = ContextCompat.getDrawable(context, recording.getStartTime());
        } else {
            subtitleIcon = null;
        }

        subtitlePoster.setSubtitleIcon(subtitleIcon);
        if (recording != null) {
            // The item's getEndTime value is used directly as the subtitle color. With no item the
            // gloom color resource is used.
            this.binding.poster.setSubtitleColor(recording.getEndTime());
        } else {
            poster.setSubtitleColor(ContextCompat.getColor(context, R.color.gloom));
        }

        // The number stays null unless the item, its recording and the episode number are all
        // present, so a null clears any earlier number. For example, 12L is shown as "12".
        String number = null;
        if (recording != null) {
            Recording details = recording.getRecording();
            if (details != null) {
                Long episodeNumber = details.getEpisodeNumber();

                if (episodeNumber != null) {
                    number = String.valueOf(episodeNumber.longValue());
                }
            }
        }

        poster.setEpisodeNumber(number);


        // Focus is applied and the binding flushed last, after every poster field has been set.
        this.binding.poster.onVisibilityChanged(focused);
        this.binding.executePendingBindings();
    }
}
