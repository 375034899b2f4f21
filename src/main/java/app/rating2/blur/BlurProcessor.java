/*
 * Blurs bitmaps with RenderScript's ScriptIntrinsicBlur, using one RenderScript context per
 * processor; Companion.getProcessor creates that processor on first use and then hands it back
 * from the static instance. blur first shrinks the source through downscale, builds input and
 * output Allocations over that small copy and a new bitmap, runs the blur and copies the pixels
 * back. It then frees the script objects and the intermediate bitmap. The scaled bitmap's config
 * must be ARGB_8888 or RGB_565, because getElement rejects any other.
 */
package app.rating2.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlurProcessor {
    public static final BlurProcessorCompanion Companion = new BlurProcessorCompanion((DefaultConstructorMarker) null);
    /**
     * Set by the first getProcessor call; later calls return it and ignore the context they pass.
     */
    public static BlurProcessor instance;
    public final RenderScript renderScript;

    public static final class BlurProcessorCompanion {
        public BlurProcessorCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public BlurProcessorCompanion() {
        }

        public final BlurProcessor getProcessor(Context context) {
            BlurProcessor it = BlurProcessor.getInstance();
            if (it != null) {
                return it;
            }
            BlurProcessor it2 = new BlurProcessor(context);
            BlurProcessor.setInstance(it2);
            return it2;
        }
    }

    public BlurProcessor(Context context) {
        this.renderScript = RenderScript.create(context);
    }

    public static final BlurProcessor getInstance() {
        return instance;
    }

    public static final void setInstance(BlurProcessor blurProcessor) {
        instance = blurProcessor;
    }

    public final Bitmap blur(Bitmap original, int width, int height, int factor) {
        Bitmap scaled;
        // A width or height of zero or less falls back to the source's own size.
        if (width <= 0) {
            width = original.getWidth();
        }
        if (height <= 0) {
            height = original.getHeight();
        }
        // For example, a 1000x600 source with width and height 0 and factor 5 is shrunk to 5x5 and
        // stretched to 500x300. The result is therefore 500x300, half the requested size.
        scaled = downscale(original, width, height, factor);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(this.renderScript, getElement(scaled));
        Bitmap result = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), scaled.getConfig());
        android.renderscript.Allocation input = android.renderscript.Allocation.createFromBitmap(this.renderScript, scaled);
        android.renderscript.Allocation output = android.renderscript.Allocation.createFromBitmap(this.renderScript, result);
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        script.setRadius(25.0f);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(result);
        result.setHasAlpha(false);
        // The allocations and the script are freed on each call, while renderScript stays for
        // later blurs.
        input.destroy();
        output.destroy();
        script.destroy();
        // Recycling is skipped when scaled is the caller's own bitmap, which the caller still
        // owns.
        if (!Intrinsics.areEqual(scaled, original)) {
            scaled.recycle();
        }
        return result;
    }

    public static Bitmap blur$default(BlurProcessor processor, Bitmap bitmap, int width, int height, int factor, int mask, Object marker) {
        // Bit 8 of the mask marks factor as left out, and factor then defaults to 5; width and
        // height get no defaults here.
        if ((mask & 8) != 0) {
            factor = 5;
        }
        return processor.blur(bitmap, width, height, factor);
    }

    // Shrinks to factor x factor pixels, then stretches to half the target size.
    public final Bitmap downscale(Bitmap $this$downscale, int width, int height, int factor) {
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        // Both sides become factor, so the aspect ratio is dropped here and restored only by the
        // second scale.
        Bitmap small = Bitmap.createScaledBitmap($this$downscale, factor, factor, true);
        Bitmap result = Bitmap.createScaledBitmap(small, halfWidth, halfHeight, true);
        small.recycle();
        return result;
    }

    public final Element getElement(Bitmap $this$element) {
        Bitmap.Config config = $this$element.getConfig();
        if (config != null) {
            switch (config) {
                case ARGB_8888:
                    return Element.RGBA_8888(this.renderScript);
                case RGB_565:
                    return Element.RGB_565(this.renderScript);
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("Only ARGB_8888 and RGB_565 are supported");
    }
}
