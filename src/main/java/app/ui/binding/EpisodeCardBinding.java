/*
 * Declares the typed view handles and the episode variable for an episode card layout, leaving it
 * to a subclass to push the episode into the views. The constructor receives views that the caller
 * has already found and stores them in final fields, so they stay fixed for the binding's life.
 * Callers supply data through setEpisode, which the subclass must implement, and read it back
 * through getEpisode or the public episode field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.recycler.content.SeasonItem;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;
import com.ralrevex.horizongo.core.view.component.detail.EpisodeCardView;

public abstract class EpisodeCardBinding extends ViewDataBinding {

    public final EpisodeCardView card;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView ratingText;
    public final TextView channelText;
    public final BorderedFrameLayout frame;
    public final TextView seasonText;
    public final TextView episodeText;
    public final ImageView posterImage;
    public final ImageView badgeImage;
    public final ImageView logoImage;
    public final TextView descriptionText;
    public final TextView timeText;

    /**
     * Arguments are stored by position, not by name: trophy becomes badgeImage, screengrab becomes
     * logoImage, broadcast becomes descriptionText and airtime becomes timeText, so callers must
     * pass views in this order; the LinearLayout argument is not kept in a field.
     */
    public EpisodeCardBinding(final Object bindingComponent, final View root, final int localFieldCount,
                              final EpisodeCardView card,
                              final TextView title,
                              final LinearLayout text,
                              final TextView subtitle,
                              final TextView rating,
                              final TextView channel,
                              final BorderedFrameLayout frame,
                              final TextView season,
                              final TextView episode,
                              final ImageView image,
                              final ImageView trophy,
                              final ImageView screengrab,
                              final TextView broadcast,
                              final TextView airtime) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.ratingText = rating;
        this.channelText = channel;
        this.frame = frame;
        this.seasonText = season;
        this.episodeText = episode;
        this.posterImage = image;
        this.badgeImage = trophy;
        this.logoImage = screengrab;
        this.descriptionText = broadcast;
        this.timeText = airtime;
    }

    public abstract void setEpisode(
            SeasonItem item);

    /**
     * Returns whatever was last stored in episode, which is null until a value is set.
     */
    public SeasonItem getEpisode() {
        return this.episode;
    }

    public SeasonItem episode;
}
