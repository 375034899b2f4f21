/*
 * Abstract base for a layout that combines a clock header, a title text block and a recycler list,
 * each an included binding, with an image view and two text views. Subclasses implement the two
 * setters that feed the selected flag and the ChannelViewModel into their views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import channel.ChannelViewModel;

public abstract class ContentBinding extends ViewDataBinding {

    public boolean selected;
    public ChannelViewModel viewModel;
    public final SimpleClockBinding header;
    public final TitleTextBinding titleText;
    public final RecyclerListBinding recyclerList;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ContentBinding(
            Object object,
            View root,
            int localFieldCount,
            SimpleClockBinding breadcrumb,
            TitleTextBinding titleText,
            RecyclerListBinding filterMenu,
            ImageView imageView,
            FrameLayout frame,
            TextView titleView,
            FrameLayout unchangedFrame,
            TextView subtitleView) {
        super(object, root, localFieldCount);
        this.header = breadcrumb;
        // Each included binding is registered through setContainedBinding, so it follows this
        // binding's lifecycle owner.
        this.setContainedBinding(this.header);
        this.titleText = titleText;
        this.setContainedBinding(this.titleText);
        this.recyclerList = filterMenu;
        this.setContainedBinding(this.recyclerList);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setCollapsed(boolean selected);

    public abstract void setDetailViewModel(ChannelViewModel viewModel);
}
