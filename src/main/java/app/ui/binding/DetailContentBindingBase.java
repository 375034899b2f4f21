/*
 * Holds the views of a detail screen's content layout for a data binding: two header text views, a
 * header layout, a lanes view, three recycler views and an included trailer binding. Subclasses
 * get these views from the layout mapping. They store the highlighted flag and a DetailsViewModel
 * through the two abstract setters and push both into the views when they rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.detail.DetailsViewModel;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.detail.DetailLanesView;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;
import com.ralrevex.horizongo.core.view.component.recycler.SelectiveClippingRecyclerView;

public abstract class DetailContentBindingBase extends ViewDataBinding {

    public final SelectiveClippingRecyclerView clippingRecycler;
    public final HorizonRelativeLayout headerLayout;
    public final DetailLanesView detailLanes;
    public final TextView titleView;
    public final TextView subtitleView;
    public final NavigatableRecyclerView lanesRecycler;
    public final NavigatableRecyclerView otherRecycler;
    public boolean highlighted;
    public DetailsViewModel viewModel;
    /**
     * Child binding for the included trailer layout, linked to this binding in the constructor.
     */
    public final AbstractTrailerBinding trailer;

    public DetailContentBindingBase(final Object component, final View view, final int i,
                                    final SelectiveClippingRecyclerView clippingRecycler,
                                    final HorizonRelativeLayout headerLayout,
                                    final DetailLanesView detailLanes, final TextView titleView,
                                    final TextView subtitleView,
                                    final NavigatableRecyclerView lanesRecycler,
                                    final AbstractTrailerBinding trailer,
                                    final NavigatableRecyclerView otherRecycler) {
        super(component, view, i);
        this.clippingRecycler = clippingRecycler;
        this.headerLayout = headerLayout;
        this.detailLanes = detailLanes;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.lanesRecycler = lanesRecycler;
        this.trailer = trailer;
        // Registers the trailer as a binding contained in this one. This happens before any
        // subclass code runs, so the trailer is already linked when the subclass invalidates and
        // rebinds it with the parent.
        setContainedBinding(this.trailer);
        this.otherRecycler = otherRecycler;
    }

    /**
     * Subclasses store the flag and mark it dirty; DetailLanesBinding uses it only for the lanes
     * view's visibility.
     */
    public abstract void setHighlighted(boolean highlighted);

    public abstract void setViewModel(DetailsViewModel viewModel);
}
