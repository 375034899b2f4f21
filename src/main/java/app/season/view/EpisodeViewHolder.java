/*
 * Holds one episode card and binds a SeasonItem to it, choosing how the image loads from the
 * item's lock, still and live-image flags.
 */
package app.season.view;

import app.R;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.Drawables;
import app.image.ImageUrl;
import app.ui.binding.EpisodeCardBinding;
import app.ui.recycler.content.SeasonItem;
import app.image2.ImageLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

    public static final int placeholderResId;
    public final EpisodeCardBinding binding;
    /**
     * Card width in pixels from the dimension resource, read once and passed to every image load.
     */
    public final float itemWidth;

    static {
        new Companion(null);
        placeholderResId = Drawables.episode_placeholder;
    }

    public EpisodeViewHolder(EpisodeCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        int dimen = R.dimen.episode_item_width;
        itemWidth = binding.getRoot().getContext().getResources().getDimension(dimen);
        // Runs once per holder, before any bind sets a view model.
        this.binding.card.initBinding();
    }

    private static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void bind(SeasonItem item, boolean focused, boolean selected) {
        binding.card.setViewModel(item);
        binding.card.onVisibilityChanged(focused);
        binding.card.setSelected(selected);
        boolean hideStill;
        // Locked items, and unlocked items without a still, take the first loading path; only an
        // unlocked item with a still can use the live-image path.
        if (!item.isLocked() && item.getHasStill()) {
            hideStill = false;
        } else {
            hideStill = true;
        }

        ImageUrl image = item.getImage();
        if (hideStill) {
            ImageLoader.loadWithFade(this.binding.logoImage, image, placeholderResId, true, this.itemWidth);
        } else if (item.isLiveImage()) {
            // Live images skip the cache; the flag is then cleared on the item, so the next bind
            // of that item takes the regular fade path.
            ImageLoader.loadSizedNoCache(this.binding.logoImage, image, placeholderResId, this.itemWidth);
            item.setLiveImage(false);
        } else {
            ImageLoader.loadWithFade(this.binding.logoImage, image, placeholderResId, false, this.itemWidth);
        }
    }
}
