package app.player.decoration.overlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import app.breadcrumb.OverlayVisibilityListener;

/**
 * Slides a panel in from the top edge and back out unless it is locked.
 */
public final class TopSlideOverlay {
    public TopSlideOverlay(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    public static final ViewGroup getContainer(TopSlideOverlay topSlideOverlay) {
        return topSlideOverlay.container;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    /**
     * The lock affects only slideOut; slideIn and show ignore it.
     */
    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void slideOut() {
        // A locked panel, or one that is already gone, is left as it is.
        if (!this.locked && this.container.getVisibility() != View.GONE) {
            this.container.clearAnimation();
            // Y goes from 0 to -1.0 of the panel's own height, moving it up off the top edge in
            // 200 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f);
            translateAnimation.setDuration(200);
            // The end listener only sets the container GONE. The listener gets onShow only through
            // notifyHidden.
            translateAnimation.setAnimationListener(new TopSlideOutEndListener(this));
            this.container.startAnimation(translateAnimation);
        }
    }

    public final boolean slideIn() {
        this.container.clearAnimation();
        // Starts one full height above (-1.0) and slides down into place.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f);
        translateAnimation.setDuration(200);
        this.container.startAnimation(translateAnimation);
        this.container.setVisibility(View.VISIBLE);
        return true;
    }

    public final void show(OverlayVisibilityListener overlayVisibilityListener) {
        slideIn();
        // A listener puts its view into the container in onHide and takes it out in onShow.
        overlayVisibilityListener.onHide(this.container);
        // The listener is stored after onHide, and notifyHidden reports to it later.
        this.currentListener = overlayVisibilityListener;
    }

    public final void notifyHidden() {
        OverlayVisibilityListener overlayVisibilityListener = this.currentListener;
        if (overlayVisibilityListener != null) {
            overlayVisibilityListener.onShow(this.container);
        }
    }

    public boolean locked;
    public final ViewGroup container;
    public OverlayVisibilityListener currentListener;

    static {
        new Companion(null);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
