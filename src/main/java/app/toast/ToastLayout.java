/*
 * FrameLayout used as a toast's view. When attached to a window it slides its first child in from
 * the right over 400 ms, and it clears that animation on detach. A child must be added before
 * attachment, since both callbacks use getChildAt(0) without a null check.
 */
package app.toast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToastLayout extends FrameLayout {

    static {
        // A Companion instance is created and discarded during class initialisation.
        new Companion(null);
    }

    public ToastLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // slides the content in from its own width to the right
        TranslateAnimation animation = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F);
        animation.setDuration(400L);
        this.getChildAt(0).startAnimation(animation);
    }

    @Override
    public void onDetachedFromWindow() {
        // The animation is cleared before the superclass detach runs.
        this.getChildAt(0).clearAnimation();
        super.onDetachedFromWindow();
    }

    // default-arguments constructor: bit 2 defaults attrs, bit 4 defaults style
    public ToastLayout(Context context, AttributeSet attrs, int style, int mask, DefaultConstructorMarker marker) {
        // ToastFactory passes mask 6, so whatever attrs and style it supplies are replaced by null
        // and 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : style);
    }

    private static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
