/*
 * Abstract data-binding base for an item detail layout. It holds an included header binding, an
 * icon and three text views, plus a ChannelsViewModel that subclasses store through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.epg.channels.ui.ChannelsViewModel;

public abstract class ItemInfoBinding extends ViewDataBinding {

	@NonNull
	public final DetailQuickLookBinding headerLayout;

	@NonNull
	public final ImageView iconView;

	@NonNull
	public final TextView descriptionView;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final TextView subtitleView;

    public ChannelsViewModel mViewModel;

    /**
     * The header is registered with setContainedBinding, so the header's rebind requests are
     * routed through this binding.
     */
    public ItemInfoBinding(final Object bindingComponent, final View root, final int index,
        final DetailQuickLookBinding headerLayout, final TextView titleView, final ImageView iconView,
        final TextView subtitleView, final TextView descriptionView) {
        super(bindingComponent, root, index);
        this.headerLayout = headerLayout;
		this.iconView = iconView;
        setContainedBinding(this.headerLayout);
        this.titleView = titleView;
		this.descriptionView = descriptionView;
		this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(@Nullable final ChannelsViewModel viewModel);

}
