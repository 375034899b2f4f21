/*
 * Base for a generated data binding that holds a blurred image view and its frame layout. Its one
 * binding variable is the item-details view model, which concrete subclasses receive through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.ItemDetailsViewModel;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.blur.ExtremeBlurredImageView;

public abstract class BlurredImageBinding extends ViewDataBinding {
    public final ExtremeBlurredImageView blurredImage;
    public final HorizonFrameLayout frame;
    public ItemDetailsViewModel mViewModel;
    
    public BlurredImageBinding(final Object bindingComponent, final View view, final int localFieldCount, final ExtremeBlurredImageView blurredImage, final HorizonFrameLayout frame) {
        super(bindingComponent, view, localFieldCount);
        this.blurredImage = blurredImage;
        this.frame = frame;
    }
    
    public abstract void setViewModel(final ItemDetailsViewModel viewModel);
}
