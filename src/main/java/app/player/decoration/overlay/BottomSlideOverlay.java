/*
 * Slides a container up from the bottom and back down with 200 ms translate animations, reporting
 * the infopanel section to analytics on show and on slide-out. show hands an
 * OverlayVisibilityListener the container through onHide and keeps it. notifyHidden later calls
 * onShow on that listener, and the end of a slide-out passes it to the constructor's callback. An
 * optional 5 second handler timer triggers slideOut, and each scheduleAutoHide call cancels any
 * pending one first.
 */
package app.player.decoration.overlay;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import app.analytics.AppSection;
import app.analytics.SectionTracker;
import app.breadcrumb.OverlayVisibilityListener;

import kotlin.Unit;

/**
 * Slides a panel in from the bottom edge and back out, optionally hiding it after a delay.
 */
public final class BottomSlideOverlay {
    public BottomSlideOverlay(ViewGroup viewGroup, SectionTracker analytics, kotlin.jvm.functions.Function1<? super OverlayVisibilityListener, Unit> oneArgFunction) {
        this.container = viewGroup;
        this.analytics = analytics;
        // Unchecked cast from the wildcard type, so the stored callback can be invoked with the
        // stored listener, which may be null.
        this.onHideCallback = (kotlin.jvm.functions.Function1<OverlayVisibilityListener, Unit>) oneArgFunction;
        // A Handler without a looper binds to the constructing thread's looper, where AutoHideTask
        // will run.
        this.handler = new Handler();
    }

    public static final OverlayVisibilityListener getCurrentListener(BottomSlideOverlay overlay) {
        return overlay.currentListener;
    }

    public static final kotlin.jvm.functions.Function1 getOnHideCallback(BottomSlideOverlay overlay) {
        return overlay.onHideCallback;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean slideIn() {
        this.container.clearAnimation();
        // Type 1 is RELATIVE_TO_SELF: Y moves from one full own height below (1.0) to its resting
        // place (0.0), and X stays put.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        translateAnimation.setDuration(200);
        this.container.startAnimation(translateAnimation);
        this.container.setVisibility(View.VISIBLE);
        return true;
    }

    public final void scheduleAutoHide(boolean interactive) {
        // Cancels every pending message, including an earlier AutoHideTask, before deciding
        // whether to post a new one.
        this.handler.removeCallbacksAndMessages(null);
        if (interactive) {
            this.handler.postDelayed(new AutoHideTask(this), 5000);
        }
    }

    public final void slideOut() {
        this.visible = false;
        // A GONE container is skipped entirely, with no animation, end callback or analytics,
        // though visible is still cleared.
        if (this.container.getVisibility() != View.GONE) {
            this.container.clearAnimation();
            // Reverse of slideIn: Y goes from 0.0 to 1.0 of the view's height, moving it past the
            // bottom edge.
            TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
            translateAnimation.setDuration(200);
            translateAnimation.setAnimationListener(new BottomSlideOutEndListener(this));
            this.container.startAnimation(translateAnimation);
            // Unlike show, this uses addSection rather than addSectionAndTrack.
            this.analytics.addSection(AppSection.Companion.getInfopanel());
        }
    }

    public static void show$default(BottomSlideOverlay overlay, OverlayVisibilityListener overlayVisibilityListener, boolean interactive, int mask, Object unused) {
        // Bit 2 of mask forces interactive to true; for example, mask 2 with false still schedules
        // the auto-hide.
        overlay.show(overlayVisibilityListener, (mask & 2) != 0 ? true : interactive);
    }

    public final void show(OverlayVisibilityListener overlayVisibilityListener, boolean interactive) {
        slideIn();
        scheduleAutoHide(interactive);
        // A listener puts its view into the container in onHide and takes it out in onShow.
        overlayVisibilityListener.onHide(this.container);
        // The previous listener is replaced without receiving onShow.
        this.currentListener = overlayVisibilityListener;
        // Records the infopanel section; the trailing null, 2, null are default-argument bridge
        // arguments.
        SectionTracker.SectionTrackerDefaults.addSectionAndTrack(analytics, AppSection.Companion.getInfopanel(), null, 2, null);
        this.visible = true;
    }

    public final void notifyHidden() {
        OverlayVisibilityListener overlayVisibilityListener = this.currentListener;
        if (overlayVisibilityListener != null) {
            // currentListener is not cleared here, so repeated calls repeat onShow on the same
            // listener.
            overlayVisibilityListener.onShow(this.container);
        }
    }

    /**
     * Follows show and slideOut calls, not the container's actual visibility.
     */
    public boolean visible;
    public final ViewGroup container;
    public final kotlin.jvm.functions.Function1<OverlayVisibilityListener, Unit> onHideCallback;
    public OverlayVisibilityListener currentListener;
    public final SectionTracker analytics;
    public final Handler handler;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
