/*
 * Fades a container in and out over one second each. show calls onHide on the listener and keeps
 * it, and once the container is hidden, notifyHidden calls onShow on it. hide reports at once when
 * the container is already GONE. Otherwise it fades to transparent and leaves the GONE state and
 * the report to FadeHideListener.
 */
package app.player.decoration.overlay;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import app.breadcrumb.OverlayVisibilityListener;

public final class FadeOverlay {
    private static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static bridge so FadeHideListener can trigger notifyHidden.
     */
    public static final void access$notifyHidden(FadeOverlay fadeOverlay) {
        fadeOverlay.notifyHidden();
    }

    public static final ViewGroup getContainer(FadeOverlay fadeOverlay) {
        return fadeOverlay.container;
    }

    /**
     * Fades in over 1 s and keeps the listener for the later onShow, which takes its view out.
     */
    public final void show(OverlayVisibilityListener overlayVisibilityListener) {
        this.container.clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        this.container.startAnimation(alphaAnimation);
        this.container.setVisibility(View.VISIBLE);
        overlayVisibilityListener.onHide(this.container);
        this.currentListener = overlayVisibilityListener;
    }

    public final void hide() {
        // Already GONE: no fade runs, so without this call the listener would never get onShow.
        if (this.container.getVisibility() == View.GONE) {
            notifyHidden();
            return;
        }
        this.container.clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setAnimationListener(new FadeHideListener(this));
        this.container.startAnimation(alphaAnimation);
    }

    public final void notifyHidden() {
        OverlayVisibilityListener overlayVisibilityListener = this.currentListener;
        if (overlayVisibilityListener != null) {
            // currentListener stays set after reporting, so each later hide reports to it again
            // until show replaces it.
            overlayVisibilityListener.onShow(this.container);
        }
    }

    public FadeOverlay(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    public final ViewGroup container;
    public OverlayVisibilityListener currentListener;

    static {
        new Companion(null);
    }
}
