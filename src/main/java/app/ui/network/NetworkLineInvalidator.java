/*
 * Invalidates the network line view on each animator update, so the view is redrawn on every frame
 * of the animation it listens to.
 */
package app.ui.network;

import android.animation.ValueAnimator;

import com.ralrevex.horizongo.core.view.component.network.NetworkLineView;

public final class NetworkLineInvalidator implements ValueAnimator.AnimatorUpdateListener {
    public final NetworkLineView view;

    public NetworkLineInvalidator(NetworkLineView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.view.invalidate();
    }
}
