/*
 * Static styling helpers for TextView and ImageView. They cover a font setter that delegates to
 * TypefaceCache, start and end compound drawables set to a square of a given size, tinting of
 * every compound drawable, and an image color filter.
 */
package app.image2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.font.TypefaceCache;

public final class ViewStyler {
    static {
        new ViewStyler();
    }

    public static final void setText(TextView textView, String text) {
        // The string goes to TypefaceCache.applyTypeface; setText is not called on the view here.
        TypefaceCache.INSTANCE.applyTypeface(textView, text);
    }

    // The name most bindings use for the same font setter.
    public static final void setFont(TextView textView, String fontName) {
        setText(textView, fontName);
    }

    public static final void setEndDrawable(TextView textView, Drawable drawable, float size) {
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        if (drawable != null) {
            // Mutated so that later changes such as tinting do not reach other drawables sharing
            // its state.
            drawable = drawable.mutate();
        } else {
            drawable = null;
        }
        if (drawable != null) {
            // The size is truncated to whole pixels, so 24.6 gives bounds of 24 by 24.
            drawable.setBounds(0, 0, (int) size, (int) size);
        }
        // The array holds left, top, right and bottom; only the right slot, index 2, is replaced.
        textView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
    }

    public static final void setStartDrawable(TextView textView, Drawable drawable, float size) {
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        if (drawable != null) {
            drawable.setBounds(0, 0, (int) size, (int) size);
        }
        // Only the left slot is replaced, and the drawable is mutated after its bounds are set.
        textView.setCompoundDrawables(drawable != null ? drawable.mutate() : drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    public static final void tintCompoundDrawables(TextView textView, ColorStateList colorStateList) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                // Each non-null compound drawable is mutated before tinting, so the tint stays on
                // this view's copies.
                androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable.mutate(), colorStateList);
            }
        }
    }

    public static final void tintImage(ImageView imageView, int i) {
        // setColorFilter(int) applies the color with SRC_ATOP blending.
        imageView.setColorFilter(i);
    }
}
