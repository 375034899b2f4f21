// Stands in for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters, served by no registry):
// background and paddings (in pixels, rounded) of a View, as bindings set them.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setPadding(View view, float paddingFloat) {
        int padding = pixelsToDimensionPixelSize(paddingFloat);
        view.setPadding(padding, padding, padding, padding);
    }

    public static void setPaddingBottom(View view, float paddingFloat) {
        int padding = pixelsToDimensionPixelSize(paddingFloat);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    public static void setPaddingLeft(View view, float paddingFloat) {
        int padding = pixelsToDimensionPixelSize(paddingFloat);
        view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingStart(View view, float paddingFloat) {
        int padding = pixelsToDimensionPixelSize(paddingFloat);
        view.setPaddingRelative(padding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingTop(View view, float paddingFloat) {
        int padding = pixelsToDimensionPixelSize(paddingFloat);
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    // Rounds as the framework rounds a dimension to pixels: at least one pixel when the size is not zero.
    private static int pixelsToDimensionPixelSize(float pixels) {
        int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else {
            return pixels > 0 ? 1 : -1;
        }
    }
}
