package app.ui.numeric;

import android.view.View;
import android.view.animation.Animation;

import com.ralrevex.horizongo.core.view.component.numeric.NumericChannelInputView;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final NumericChannelInputView view;

    public HideOnAnimationEndListener(NumericChannelInputView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Sets the view GONE once the animation ends, so it leaves the layout; start and repeat do
     * nothing.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
