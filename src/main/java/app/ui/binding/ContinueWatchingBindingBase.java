/*
 * Abstract base for a continue-watching item binding: it holds the eight views passed in by a
 * concrete subclass and two bound values, a DetailViewModel and a focused flag, whose setters the
 * subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.frequency.rotation.DetailViewModel;

import com.ralrevex.horizongo.core.view.component.home.ContinueWatchingView;

public abstract class ContinueWatchingBindingBase extends ViewDataBinding {
    
    /**
     * These hold the bound values; this class never writes them, so the subclass setters are what
     * keep them current.
     */
    public DetailViewModel viewModel;
    public boolean focused;

    public abstract void setViewModel(DetailViewModel viewModel);

    public abstract void setFocused(boolean focused);

    public ContinueWatchingBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView logoView, ContinueWatchingView continueWatchingView, LinearLayout layout, TextView titleView, TextView subtitleView, TextView timeView, LinearLayout progressLayout) {
        // localFieldCount is passed through to ViewDataBinding as the number of observable slots
        // the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.logoView = logoView;
        this.continueWatchingView = continueWatchingView;
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.progressLayout = progressLayout;
    }

    public final ImageView imageView;
    public final LinearLayout progressLayout;
    public final ImageView logoView;
    public final ContinueWatchingView continueWatchingView;
    public final LinearLayout layout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;
    
}
