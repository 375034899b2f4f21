/*
 * View helpers. One returns a view's top-left corner in window coordinates as a Point. The other
 * shows a ripple on a view whose background is a RippleDrawable.
 */
package app.ui.observe;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

public final class ViewUtilsKt {
    public static final Point getWindowLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    public static final void activateRipple(View view) {
        Drawable background = view.getBackground();
        RippleDrawable rippleDrawable = null;
        // Any other background, or none, leaves rippleDrawable null, and the method then does
        // nothing.
        if (!(background instanceof RippleDrawable)) {
            background = null;
        }
        RippleDrawable backgroundRipple = (RippleDrawable) background;
        if (backgroundRipple != null) {
            rippleDrawable = backgroundRipple;
        }
        if (rippleDrawable != null) {
            // The hotspot bounds cover the whole view while the hotspot sits at its top-left
            // corner. setVisible(true, true) restarts the drawable's animations.
            rippleDrawable.setHotspotBounds(0, 0, view.getWidth(), view.getHeight());
            rippleDrawable.setHotspot(0.0f, 0.0f);
            rippleDrawable.setVisible(true, true);
        }
    }
}
