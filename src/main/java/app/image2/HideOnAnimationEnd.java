package app.image2;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnAnimationEnd implements Animation.AnimationListener {
    public final View view;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public HideOnAnimationEnd(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, so the view is hidden and also stops taking layout space.
        this.view.setVisibility(View.GONE);
    }
}
