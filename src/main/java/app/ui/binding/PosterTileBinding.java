/*
 * Abstract base for a poster tile layout that holds six views: the container, image, title,
 * subtitle, badge and time labels. It declares setters for a ChannelDetailsViewModel and a
 * selected flag, which subclasses implement. The public item and selected fields have the same
 * types as those setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.channels.lastwatched.ChannelDetailsViewModel;

import com.ralrevex.horizongo.core.view.component.image.ForegroundImageView;

public abstract class PosterTileBinding extends ViewDataBinding {
    public final TextView titleView;
    public final RelativeLayout container;
    public final TextView subtitleView;
    public final ForegroundImageView imageView;
    public final TextView badgeView;
    public final TextView timeView;
    public ChannelDetailsViewModel item;
    public boolean selected;

    public PosterTileBinding(Object bindingComponent, View root, int localFieldCount,
                             TextView titleView, RelativeLayout container,
                             TextView subtitleView, ForegroundImageView imageView,
                             TextView badgeView, TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.timeView = timeView;
    }

    /**
     * Nothing in this base reads item or selected; subclasses decide how these values reach the
     * views.
     */
    public abstract void setPosterItem(ChannelDetailsViewModel item);

    public abstract void setSelectedState(boolean selected);
}
