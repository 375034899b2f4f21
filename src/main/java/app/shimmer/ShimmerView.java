/*
 * Draws a shimmer over its child views by rendering them into offscreen bitmaps and compositing
 * those onto the real canvas. The children can be drawn once as a faint full copy, and they are
 * always drawn once through a horizontal alpha-gradient mask. createBitmaps allocates the bitmaps
 * at the current view size and paints the mask. dispatchDraw uses the bitmaps while
 * hasContentBitmap is true and draws normally otherwise. A repeating ValueAnimator is given an
 * AnimatedValueListener with the range -width to width, and setMaskOffsetX stores the band
 * position and invalidates. Attach and layout build the bitmaps and start the animator once the
 * size is non-zero, and detach cancels the animator and recycles the bitmaps.
 */
package app.shimmer;

import app.R;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;


import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressLint({"Recycle"})
public class ShimmerView extends FrameLayout {
    // Offscreen target for the masked pass; it is drawn onto the view at full opacity after each
    // redraw.
    public Bitmap contentBitmap;
    public Canvas contentCanvas;
    // Read from the smv_drawUnmask attribute, defaulting to true; when false, no faint copy is
    // allocated or drawn.
    public boolean drawUnmask;
    // The has* flags record which bitmaps are allocated and not yet released. The recycle paths
    // and the draw paths test these flags, not the references, which are never set back to null.
    public boolean hasContentBitmap;
    public boolean hasMaskBitmap;
    public boolean hasUnmaskBitmap;
    // The animationStarted guard means at most one animator is started per attach; it is cancelled
    // and cleared on detach.
    public Animator shimmerAnimator;
    public boolean animationStarted;

    public Bitmap maskBitmap;
    public final Paint maskPaint;
    // Pixel x position of the mask's left edge inside the content bitmap; it is moved through
    // setMaskOffsetX and read by drawMaskedContent.
    public int maskOffsetX;

    public Bitmap unmaskBitmap;
    public Canvas unmaskCanvas;
    public final Paint unmaskPaint;

    static {
        new ConstructorMarker(null);
    }

    // Companion object holder.
    private static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final Animator getShimmerAnimation() {
        int width = getWidth();
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Runs from 0 to 1 over 1500 ms, repeating forever (-1 is ValueAnimator.INFINITE) and
        // reversing each pass (mode 2 is REVERSE), so one sweep there and back takes 3000 ms.
        ofFloat.setDuration(1500);
        ofFloat.setRepeatCount(-1);
        ofFloat.setRepeatMode(2);
        // The range is fixed from the width when the animator is built, for example -1000 to 1000
        // for a 1000 px view; later layouts that rebuild the bitmaps keep the running animator and
        // this range.
        ofFloat.addUpdateListener(new AnimatedValueListener(this, -width, width));
        return ofFloat;
    }

    private final void setMaskOffsetX(int offset) {
        this.maskOffsetX = offset;
        // invalidate leads to dispatchDraw, which redraws the band at the new offset.
        invalidate();
    }

    // Lets the animation listener move the mask.
    public static final void applyMaskOffsetX(ShimmerView view, int offset) {
        view.setMaskOffsetX(offset);
    }

    // Paints the whole mask bitmap once with a horizontal gradient that spans exactly the view
    // width. It is called from createBitmaps only after hasMaskBitmap is set, so the throw null
    // branch, which raises a NullPointerException, is not reached from that path.
    public final void drawMask() {
        Bitmap mask = maskBitmap;
        if (mask == null) {
            throw null;
        }
        Canvas canvas = new Canvas(mask);
        float width = (float) getWidth();
        int[] colors = createGradientColors();
        float[] positions = createGradientPositions();
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        // The alphas come from createGradientColors and the stops from createGradientPositions.
        // The RGB is black, and only alpha matters because maskPaint composites with DST_IN.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, width, 0.0f, colors, positions, tileMode);
        Paint paint = new Paint();
        paint.setShader(linearGradient);
        canvas.drawRect(-0.0f, -0.0f, ((float) getWidth()) + 0.0f, ((float) getHeight()) + 0.0f, paint);
    }

    public final void clearAndDraw(Canvas canvas) {
        // CLEAR with colour 0 wipes the bitmap to transparent, so the previous frame cannot show
        // through.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        drawChildren(canvas);
    }

    // Recycles any live bitmaps, then allocates up to three new ARGB_8888 ones at the current
    // size. At 4 bytes per pixel, a 1080 x 300 view costs about 1.3 MB for each bitmap.
    public final void createBitmaps() {
        if (hasUnmaskBitmap) {
            Bitmap unmask = this.unmaskBitmap;
            if (unmask == null) {
                throw null;
            }
            unmask.recycle();
        }
        if (hasContentBitmap) {
            Bitmap content = this.contentBitmap;
            if (content == null) {
                throw null;
            }
            content.recycle();
        }
        if (hasMaskBitmap) {
            Bitmap mask = this.maskBitmap;
            if (mask == null) {
                throw null;
            }
            mask.recycle();
        }
        int width = getWidth();
        int height = getHeight();
        if (this.drawUnmask) {
            try {
                this.unmaskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                this.hasUnmaskBitmap = true;
            } catch (OutOfMemoryError unused) {
                // If allocation runs out of memory, all bitmaps are released and the method
                // returns with hasContentBitmap false, so dispatchDraw falls back to plain
                // drawing.
                this.hasUnmaskBitmap = false;
                releaseBitmaps();
                return;
            }
        }
        try {
            this.contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.hasContentBitmap = true;
        } catch (OutOfMemoryError unused) {
            this.hasContentBitmap = false;
            releaseBitmaps();
            return;
        }
        try {
            this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.hasMaskBitmap = true;
        } catch (OutOfMemoryError unused) {
            this.hasMaskBitmap = false;
            releaseBitmaps();
            return;
        }
        // The canvases wrap the new bitmaps for later draws; the mask is painted here once per
        // rebuild, not once per frame.
        if (this.hasContentBitmap) {
            Bitmap content = this.contentBitmap;
            if (content == null) {
                throw null;
            }
            this.contentCanvas = new Canvas(content);
        }

        if (this.hasUnmaskBitmap) {
            Bitmap unmask = this.unmaskBitmap;
            if (unmask == null) {
                throw null;
            }
            this.unmaskCanvas = new Canvas(unmask);
        }

        if (this.hasMaskBitmap) {
            drawMask();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Without a content bitmap (zero size, failed allocation or after detach), the children
        // draw directly and no shimmer is shown.
        if (!this.hasContentBitmap) {
            super.dispatchDraw(canvas);
            return;
        }
        if (this.drawUnmask) {
            Canvas unmaskTarget = this.unmaskCanvas;
            if (unmaskTarget == null) {
                throw null;
            }
            clearAndDraw(unmaskTarget);
            Bitmap unmask = this.unmaskBitmap;
            if (unmask == null) {
                throw null;
            }
            // unmaskPaint has alpha 51, which is 20% of 255, so this lays a faint full copy of the
            // children under the band.
            canvas.drawBitmap(unmask, 0.0f, 0.0f, this.unmaskPaint);
        }
        Canvas contentTarget = this.contentCanvas;
        if (contentTarget == null) {
            throw null;
        }
        drawMaskedContent(contentTarget);
        Bitmap content = this.contentBitmap;
        if (content == null) {
            throw null;
        }
        // Drawn last and with no paint, so the masked band sits over the faint copy.
        canvas.drawBitmap(content, 0.0f, 0.0f, null);
    }

    public final float[] createGradientPositions() {
        // The stops start near 0.2 and step by (0.8 - 0.2) / 15 = 0.04, so the first loop fills
        // indices 0 to 7 with 0.2 up to 0.48.
        float centerLeft = Math.max(0.19999999f, 0.0f);

        float centerRight = Math.min(0.8f, 1.0f);
        float[] positions = new float[16];
        float step = (centerRight - centerLeft) / 15;
        int resultLeftIndex = 0;
        int resultRightIndex;
        for (resultRightIndex = 0; resultRightIndex < 8; resultRightIndex++) {
            positions[resultRightIndex] = centerLeft;
            centerLeft += step;
        }
        // The second half continues from the last position of the first half.
        float value = positions[7];
        // Indices 8 to 15 restart at 0.48 and end at 0.76, so the two peak colours at indices 7
        // and 8 share one stop.
        while (resultLeftIndex < 8) {
            resultRightIndex = 8 + resultLeftIndex;
            positions[resultRightIndex] = value;
            value += step;
            resultLeftIndex++;
        }

        return positions;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bitmaps need a non-zero size; an unmeasured view leaves this work to onLayout.
        if (getWidth() > 0 && getHeight() > 0) {
            createBitmaps();
            if (!this.animationStarted) {
                this.animationStarted = true;
                Animator animator = this.shimmerAnimator;
                if (animator != null) {
                    // Cancels any earlier animator still held before a new one is built.
                    animator.cancel();
                }
                this.shimmerAnimator = getShimmerAnimation();
                Animator newAnimator = this.shimmerAnimator;
                if (newAnimator != null) {
                    newAnimator.start();
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Animator animator = this.shimmerAnimator;
        if (animator != null) {
            animator.cancel();
        }
        // Resetting the flag and recycling the bitmaps lets a later attach or layout rebuild both.
        this.animationStarted = false;
        this.shimmerAnimator = null;
        releaseBitmaps();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rebuilds the bitmaps when the bounds change or none exist, which makes each later layout
        // retry after a failed allocation or a zero-size layout.
        if ((changed || !this.hasContentBitmap) && getWidth() > 0 && getHeight() > 0) {
            createBitmaps();
        }
        if (!this.animationStarted && getWidth() > 0 && getHeight() > 0) {
            this.animationStarted = true;
            Animator animator = this.shimmerAnimator;
            if (animator != null) {
                animator.cancel();
            }
            this.shimmerAnimator = getShimmerAnimation();
            Animator newAnimator = this.shimmerAnimator;
            if (newAnimator != null) {
                newAnimator.start();
            }
        }
    }


    public final void drawMaskedContent(Canvas canvas) {
        if (this.hasMaskBitmap) {
            Bitmap mask = this.maskBitmap;
            if (mask == null) {
                throw null;
            }
            canvas.save();

            // Clips to the mask's area at the current offset; for example, offset -500 on a 1000
            // px view covers x from -500 to 500, of which only 0 to 500 lands in the bitmap.
            canvas.clipRect(this.maskOffsetX, 0, this.maskOffsetX + mask.getWidth(), mask.getHeight());
            // Clearing only inside the clip resets the band before the children are redrawn into
            // it.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            drawChildren(canvas);
            // DST_IN keeps the children's pixels scaled by the mask alpha, so they show fully only
            // where the gradient is most opaque.
            canvas.drawBitmap(mask, (float) this.maskOffsetX, 0.0f, this.maskPaint);
            canvas.restore();
        }
    }

    public final int[] createGradientColors() {
        int[] colors = new int[16];
        float alpha = 0.0f;
        for (int i = 0; i < 8; i++) {
            colors[i] = Color.argb((int) alpha, 0, 0, 0);
            // Mirrors each colour into index 15 - i, so alpha rises from 0 and falls back to 0
            // across the 16 stops.
            colors[(16 - i) - 1] = colors[i];
            // 36.42857 x 7 is about 255, so indices 7 and 8 reach nearly full alpha; the int cast
            // truncates each value, so step 1 gives 36.
            alpha += 36.42857f;
        }
        return colors;
    }

    public ShimmerView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public ShimmerView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and sets defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public ShimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.drawUnmask = true;
        // Flags 7 combine ANTI_ALIAS_FLAG, FILTER_BITMAP_FLAG and DITHER_FLAG.
        Paint paint = new Paint(7);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.maskPaint = paint;
        this.unmaskPaint = new Paint();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShimmerView, defStyleAttr, 0);

        try {
            // The attribute's default of true keeps drawUnmask on when the attribute is absent;
            // the finally block recycles the TypedArray even if reading fails.
            this.drawUnmask = array.getBoolean(R.styleable.ShimmerView_smv_drawUnmask, true);
        } finally {
            array.recycle();
        }
        this.unmaskPaint.setAlpha(51);
    }

    public ShimmerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; the marker is
        // ignored.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Recycles only the flagged bitmaps; the references and canvases stay set, but the cleared
    // flags keep dispatchDraw and drawMaskedContent from using them.
    public final void releaseBitmaps() {

        if (this.hasUnmaskBitmap) {
            Bitmap unmask = this.unmaskBitmap;
            if (unmask == null) {
                throw null;
            }
            unmask.recycle();
        }
        if (this.hasContentBitmap) {
            Bitmap content = this.contentBitmap;
            if (content == null) {
                throw null;
            }
            content.recycle();
        }
        if (this.hasMaskBitmap) {
            Bitmap mask = this.maskBitmap;
            if (mask == null) {
                throw null;
            }
            mask.recycle();
        }
        this.hasUnmaskBitmap = false;
        this.hasContentBitmap = false;
        this.hasMaskBitmap = false;
    }

    public void drawChildren(Canvas canvas) {
        // Calls FrameLayout's dispatchDraw directly, skipping this class's override, so drawing
        // the children into a bitmap does not re-enter the bitmap path.
        super.dispatchDraw(canvas);
    }

}
