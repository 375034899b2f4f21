/*
 * Binds one channel option to an IconTextBinding row. The label gets the title and a trailing
 * state icon tinted by selection. The icon view gets the station logo from the channel's first
 * schedule, and the root view's selected state mirrors the selected flag.
 */
package picker;

import app.R;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.Drawables;
import app.ui.binding.IconTextBinding;
import app.guide.model.Image;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.account.settings.PersonalizationChannelItem;
import app.image2.ImageLoader;

import java.util.List;

public final class DraggableOptionViewHolder extends RecyclerView.ViewHolder {
    public final IconTextBinding binding;

    public DraggableOptionViewHolder(IconTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(PersonalizationChannelItem option, boolean selected, boolean dimUnselected) {
        // Runs any pending binding updates now, before the direct view writes below.
        this.binding.executePendingBindings();
        this.binding.getRoot().setSelected(selected);

        this.binding.label.setText(option.getTitle());

        // Icon precedence is reordering, then checked, then dimUnselected. For example, an item
        // that is both checked and reordering shows ic_order_editing, and a plain item with
        // dimUnselected false gets no icon.
        Integer overrideDrawable = null;
        if (option.getReordering()) {
            overrideDrawable = Drawables.ic_order_editing;
        } else if (option.getChecked()) {
            overrideDrawable = Drawables.ic_heart;
        } else if (dimUnselected) {
            overrideDrawable = Drawables.ic_slice;
        }

        Drawable drawable = null;
        if (overrideDrawable != null) {
            drawable = androidx.core.content.ContextCompat.getDrawable(this.binding.getRoot().getContext(), overrideDrawable);
            if (drawable != null) {
                // mutate gives this row its own drawable state, so the tint below does not affect
                // other uses of the same resource.
                drawable = drawable.mutate();
            }
        }

        if (drawable != null) {
            int color;
            // Selected rows are tinted with the fixed color int -0x1, all others with the gloom
            // color resource.
            if (selected) {
                color = -0x1;
            } else {
                color = androidx.core.content.ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.gloom);
            }
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, color);
        }
        // Called even when drawable is null, which clears an icon left on a recycled row.
        this.binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        ImageUrl imageUrl = null;
        List<StationSchedule> schedules = option.getChannel().getStationSchedules();
        // A null schedule list is treated as empty. A channel lacking a schedule, station or
        // images ends with imageUrl null.
        StationSchedule schedule = kotlin.collections.CollectionsKt.firstOrNull(schedules == null ? kotlin.collections.CollectionsKt.emptyList() : schedules);
        if (schedule != null) {
            Station station = schedule.getStation();
            if (station != null) {
                List<Image> images = station.getImages();
                if (images != null) {
                    imageUrl = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getLogoKeys());
                }
            }
        }
        // Also called with a null imageUrl; what the view then shows is decided by ImageLoader.
        ImageLoader.loadImage(
                this.binding.icon,
                imageUrl,
                0);
    }
}
