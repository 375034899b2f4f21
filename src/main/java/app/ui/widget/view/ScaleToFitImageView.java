/*
 * Recomputes the image matrix each time the view's frame is set, so a bitmap keeps covering the
 * view after any resize, while other drawables get a reset matrix.
 */
package app.ui.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressLint({"AppCompatCustomView"})
public final class ScaleToFitImageView extends ImageView {

    public ScaleToFitImageView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    // Scales a bitmap so that it covers the whole view, anchored at the top-left corner.
    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        boolean frame = super.setFrame(left, top, right, bottom);
        if (!(getDrawable() instanceof BitmapDrawable)) {
            getImageMatrix().reset();
            return frame;
        }
        Matrix imageMatrix = getImageMatrix();
        int intrinsicWidth = getDrawable().getIntrinsicWidth();
        int intrinsicHeight = getDrawable().getIntrinsicHeight();
        int width = getWidth();
        int height = getHeight();
        float scale;
        // Cross-multiplied aspect check: an image wider than the view scales by height. A 400×200
        // bitmap in a 100×100 view gives 40000 > 20000, so scale = 100/200 = 0.5 and it shows
        // 200×100, filling the height with 100 px of width cut off.
        if (intrinsicWidth * height > width * intrinsicHeight) {
            scale = ((float) height) / ((float) intrinsicHeight);
        } else {
            scale = ((float) width) / ((float) intrinsicWidth);
        }
        imageMatrix.setScale(scale, scale);
        setImageMatrix(imageMatrix);
        return frame;
    }

    // Bit 2 of mask drops set to null and bit 4 sets i to 0.
    public ScaleToFitImageView(Context context, AttributeSet set, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : i);
    }
}
