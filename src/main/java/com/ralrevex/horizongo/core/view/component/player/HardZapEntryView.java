/*
 * Shows a logo or title that grows to 1.5 times its size while focused, scaling from its left edge
 * around its vertical center over 100 ms. Repeated calls with the same focus state are ignored.
 */
package com.ralrevex.horizongo.core.view.component.player;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;

public final class HardZapEntryView extends LogoOrTitleView {

    public boolean focused;

    public HardZapEntryView(Context context) {
        this(context, null, 0);
    }

    public HardZapEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HardZapEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Keeps the vertical pivot centred when the height changes while the view is already
        // scaled.
        if (changed) {
            setPivotY(getHeight() / 2.0F);
        }
    }

    public final void setFocus(boolean focus) {
        if (focused == focus) {
            return;
        }
        focused = focus;
        // Cancelling first makes the new animation start from the current scale, so quick focus
        // changes reverse smoothly.
        animate().cancel();
        float scale = focus ? SCALE : 1F;
        setPivotX(0F);
        setPivotY(getHeight() / 2.0F);
        animate().scaleX(scale).scaleY(scale).setDuration(ANIM_DURATION).start();
    }

    private static final long ANIM_DURATION = 100L;
    private static final float SCALE = 1.5f;
}
