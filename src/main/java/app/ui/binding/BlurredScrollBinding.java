/*
 * Base for a generated data binding over a scrolling detail screen: a blurred background image, an
 * overlay view, a scroll view and two included child bindings. It carries a DetailViewModel and a
 * loading flag as binding variables, which subclasses set through setViewModel and setLoading.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.detail.DetailViewModel;

import com.ralrevex.horizongo.core.view.component.blur.ExtremeBlurredImageView;
import com.ralrevex.horizongo.core.view.component.scroll.NonResponsiveScrollView;

public abstract class BlurredScrollBinding extends ViewDataBinding {
    public final ExtremeBlurredImageView blurredImage;
    public final DetailContentBindingBase mDetailHolder;
    public final DetailBinding mItemHolder;
    public final NonResponsiveScrollView scrollView;
    public DetailViewModel mViewModel;
    public final View overlay;
    public boolean mIsLoading;
    
    public BlurredScrollBinding(final Object bindingComponent, final View view, final int localFieldCount, final ExtremeBlurredImageView blurredImage, final View overlay, final FrameLayout frameLayout, final NonResponsiveScrollView scrollView, final DetailBinding mItemHolder, final DetailContentBindingBase mDetailHolder) {
        super(bindingComponent, view, localFieldCount);
        this.blurredImage = blurredImage;
        this.overlay = overlay;
        this.scrollView = scrollView;
        this.mItemHolder = mItemHolder;
        // Each included binding is registered as contained, so its requestRebind goes through this
        // parent and both children rebind in the parent's pass.
        this.setContainedBinding(this.mItemHolder);
        this.mDetailHolder = mDetailHolder;
        this.setContainedBinding(this.mDetailHolder);
    }
    
    public abstract void setLoading(final boolean loading);
    
    public abstract void setViewModel(final DetailViewModel viewModel);
}
