/*
 * Gives an ImageView a foreground drawable on every API level. On API 23 and above it relies on
 * the platform foreground through setForeground and getForeground. Below that it keeps the
 * drawable in a field, invalidates, and onDraw paints it stretched over the whole view after the
 * image itself.
 */
package com.ralrevex.horizongo.core.view.component.image;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("AppCompatCustomView")
public final class ForegroundImageView extends ImageView {
    /**
     * setForegroundCompat assigns this only below API 23; onDraw paints it whenever it is
     * non-null.
     */
    public Drawable fallbackForeground;

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final Drawable getForegroundCompat() {
        return (Build.VERSION.SDK_INT >= 23) ? getMarshmallow() : fallbackForeground;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable foreground = fallbackForeground;

        if (foreground != null) {
            // Bounds are reset on every draw so the drawable always covers the current size, for
            // example 0,0 to 120,80 for a 120x80 view.
            foreground.setBounds(0, 0, getWidth(), getHeight());
            foreground.draw(canvas);
        }
    }

    public final void setForegroundCompat(Drawable foreground) {
        // Setting the drawable that is already current does nothing, which avoids a needless
        // invalidate.
        if (Intrinsics.areEqual(getForegroundCompat(), foreground)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            applyForeground(foreground);
        } else {
            fallbackForeground = foreground;
            // The platform does not track this field, so a redraw has to be requested by hand.
            invalidate();
        }
    }

    @TargetApi(23)
    public final void applyForeground(Drawable foreground) {
        setForeground(foreground);
    }

    @TargetApi(23)
    private final Drawable getMarshmallow() {
        return getForeground();
    }

    public ForegroundImageView(Context context) {
        this(context, null, 0);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
