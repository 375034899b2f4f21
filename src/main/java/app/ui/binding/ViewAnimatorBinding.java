/*
 * Declares a view animator layout with a frame and an included status binding, plus an abstract
 * entry point for binding a ChannelRotationViewModel. The subclass implements bindStatus.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.databinding.ViewDataBinding;

import app.frequency.rotation.ChannelRotationViewModel;

public abstract class ViewAnimatorBinding extends ViewDataBinding {
    public final SimpleClockBinding statusView;
    public final FrameLayout frameLayout;
    public final ViewAnimator animator;

    public ViewAnimatorBinding(final Object o, final View view, final int n, final SimpleClockBinding statusView, final FrameLayout frameLayout, final ViewAnimator animator) {
        super(o, view, n);
        this.statusView = statusView;
        // Registering the included status binding as contained links its pending and executed
        // bindings to this parent binding.
        this.setContainedBinding(this.statusView);
        this.frameLayout = frameLayout;
        this.animator = animator;
    }

    public abstract void bindStatus(final ChannelRotationViewModel p0);
}
