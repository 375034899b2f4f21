/*
 * Shows several images side by side in equal-width vertical slots, with a tinted overlay and an
 * outline drawn over them before any child views. setImages cancels earlier loads, copies the URL
 * list and starts one Picasso request per URL. Each request's target carries its slot index and a
 * callback built from this view. setBitmap stores a centre-crop source rectangle and the bitmap at
 * that index, and onLayout recomputes those rectangles when the size changes. The size of images
 * sets the slot width everywhere, so images and regions must always be replaced together, as
 * setImages and clearImages do.
 */
package com.ralrevex.horizongo.core.view.image;

import app.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.image.ImageUrl;
import app.net.response.ViewUtils;
import app.ui.image.ImageLoadedFunction;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageCollectionView extends BorderedFrameLayout {
    public final Picasso picasso;
    public final List<ImageUrl> images;
    /**
     * Picasso keeps only weak references to Target objects, so this list holds them alive until
     * they load, and it also lets later calls cancel them.
     */
    public final List<Target> pendingTargets;
    /**
     * One entry per slot, in the same order as images; an entry is null until that slot's bitmap
     * arrives, and it stays null if the load fails.
     */
    public final List<Pair<Rect, Bitmap>> regions;
    /**
     * Reused scratch rectangle for the slot being drawn or measured, so no Rect is allocated per
     * frame.
     */
    public final Rect slotRect;
    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * Whole-view rectangle used for the overlay and the outline; it is refreshed on every layout.
     */
    public final Rect bounds;
    /**
     * Mirrors the fill paint's alpha so setCurrentAlpha can skip redundant paint updates.
     */
    public int currentAlpha;

    static {
        new Defaults();
    }

    /**
     * Ignores prepare and failure events, so a slot whose load fails simply stays empty.
     */
    private static final class BitmapCallback implements Target {
        public final int index;
        public final Function2<Integer, Bitmap, Unit> callback;

        public BitmapCallback(final int index, final Function2<? super Integer, ? super Bitmap, Unit> callback) {
            this.index = index;
            this.callback = (Function2<Integer, Bitmap, Unit>) callback;
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom loadedFrom) {
            this.callback.invoke(this.index, bitmap);
        }

        @Override
        public void onPrepareLoad(final Drawable drawable) {
        }

        @Override
        public void onBitmapFailed(final Exception ex, final Drawable drawable) {
        }
    }

    public ImageCollectionView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.picasso = Picasso.get();
        this.images = new ArrayList<ImageUrl>();
        this.pendingTargets = new ArrayList<Target>();
        this.regions = new ArrayList<Pair<Rect, Bitmap>>();
        this.slotRect = new Rect();
        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        this.bounds = new Rect();
        this.currentAlpha = 255;
        this.fillPaint.setColor(ContextCompat.getColor(context, R.color.darkness));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAlpha(this.currentAlpha);
        this.strokePaint.setColor(ContextCompat.getColor(context, R.color.twilight));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // A zero stroke width draws a hairline, one pixel wide whatever the canvas scale.
        this.strokePaint.setStrokeWidth(0.0f);
        // Nothing is lost by this: a view group still has dispatchDraw called when willNotDraw is
        // set, and all painting happens there.
        this.setWillNotDraw(true);
    }

    public ImageCollectionView(final Context context) {
        this(context, null, 0);
    }

    public ImageCollectionView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    private final void setCurrentAlpha(final int currentAlpha) {
        if (this.currentAlpha != currentAlpha) {
            this.currentAlpha = currentAlpha;
            this.fillPaint.setAlpha(currentAlpha);
        }
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // For example, width 300 with 3 images gives slots of 100, covering x 0–100, 100–200 and
        // 200–300.
        final int slotWidth = (int)((this.getWidth() / (float)this.images.size()));
        this.slotRect.set(0, 0, slotWidth, this.getHeight());
        final Iterator<Pair<Rect, Bitmap>> iterator = this.regions.iterator();

        boolean hasBitmap = false;
        while (iterator.hasNext()) {
            final Pair<Rect, Bitmap> pair = iterator.next();
            if (pair != null) {
                hasBitmap = true;
                canvas.drawBitmap(pair.getSecond(), pair.getFirst(), this.slotRect, null);
            }
            // The offset runs even for null entries, so a bitmap at index 2 still lands in the
            // third slot when the first two have not loaded yet.
            this.slotRect.offset(slotWidth, 0);
        }
        int currentAlpha;
        // With no bitmap drawn the fill is fully opaque and hides the empty slots; once any image
        // shows, the overlay lets it through, a little more when highlighted (213) than when not
        // (229).
        if (hasBitmap) {
            if (this.getHighlight()) {
                currentAlpha = 213;
            }
            else {
                currentAlpha = 229;
            }
        }
        else {
            currentAlpha = 255;
        }
        this.setCurrentAlpha(currentAlpha);
        canvas.drawRect(this.bounds, this.fillPaint);
        // The outline is drawn only when the view is not highlighted.
        if (!this.getHighlight()) {
            canvas.drawRect(this.bounds, this.strokePaint);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Cancelling first stops a late callback from putting a bitmap back into regions after it has
     * been cleared.
     */
    public final void clearImages() {
        final Iterator<Target> iterator = this.pendingTargets.iterator();
        while (iterator.hasNext()) {
            this.picasso.cancelRequest(iterator.next());
        }
        this.pendingTargets.clear();
        this.regions.clear();
        this.images.clear();
        this.invalidate();
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.bounds.set(0, 0, this.getWidth(), this.getHeight());
        // The crops depend on the slot's aspect ratio, so they are recomputed only when the layout
        // bounds actually change.
        if (changed) {
            final int slotWidth = (int)((this.getWidth() / (float)this.images.size()));
            this.slotRect.set(0, 0, slotWidth, this.getHeight());
            final Iterator<Pair<Rect, Bitmap>> iterator = this.regions.iterator();
            while (iterator.hasNext()) {
                final Pair<Rect, Bitmap> pair = iterator.next();
                if (pair != null) {
                    final Rect rect = pair.getFirst();
                    if (rect == null) {
                        continue;
                    }
                    this.computeCenterCrop(pair.getSecond(), this.slotRect, rect);
                }
            }
        }
    }

    public final void setImages(final List<ImageUrl> list) {
        if (list == null) {
            this.clearImages();
            return;
        }
        // Compares the lists element by element, so passing an equal list does not cancel or
        // restart any load.
        if (Intrinsics.areEqual(this.images, list)) {
            return;
        }
        for (final Target target : this.pendingTargets) {
            this.picasso.cancelRequest(target);
        }
        this.images.clear();
        this.images.addAll(list);
        this.pendingTargets.clear();
        this.regions.clear();
        if (list.isEmpty()) {
            return;
        }
        // Integer division, so the slot width is rounded down; for example 1000 wide with 3 images
        // gives 333.
        final int slotWidth = ViewUtils.getViewWidth$default(this, 0, 1, null) / list.size();
        final List<Target> pendingTargets = this.pendingTargets;
        final Picasso picasso = this.picasso;
        final Iterator<ImageUrl> iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            final ImageUrl imageUrl = iterator.next();
            final int nextIndex = index + 1;
            final BitmapCallback bitmapCallback = new BitmapCallback(index, new ImageLoadedFunction(this));
            final RequestCreator request = picasso.load(imageUrl.buildUrl(slotWidth, 1));
            // A height of 0 asks Picasso to keep the source aspect ratio while scaling to the slot
            // width.
            request.resize(slotWidth, 0);
            request.centerCrop();
            request.noFade();
            request.noPlaceholder();
            request.into(bitmapCallback);
            pendingTargets.add(bitmapCallback);
            index = nextIndex;
        }
    }

    /**
     * Called with a slot index once a load completes; indices may arrive in any order.
     */
    public final void setBitmap(final int index, final Bitmap bitmap) {
        // Pads regions with null up to the index, so regions.set below never goes out of range.
        while (this.regions.size() <= index) {
            this.regions.add(null);
        }
        final int slotWidth = (int)(ViewUtils.getViewWidth$default(this, 0, 1, null) / (float)this.images.size());
        this.slotRect.set(0, 0, slotWidth, ViewUtils.getViewHeight$default(this, 0, 1, null));
        final List<Pair<Rect, Bitmap>> regions = this.regions;
        final Rect rect = new Rect();
        this.computeCenterCrop(bitmap, this.slotRect, rect);
        regions.set(index, TuplesKt.to(rect, bitmap));
        this.invalidate();
    }

    // Writes into crop the centered part of the bitmap that has the frame's aspect ratio.
    public final void computeCenterCrop(final Bitmap bitmap, final Rect frame, final Rect crop) {
        final float bitmapRatio = bitmap.getWidth() / (float)bitmap.getHeight();
        final float frameRatio = frame.width() / (float)frame.height();
        // The bitmap is wider than the slot, so its left and right sides are trimmed. For example,
        // a 400×200 bitmap and a 100×150 frame give a crop width of 133 and a left edge of 133, so
        // crop is (133, 0, 266, 200).
        if (bitmapRatio > frameRatio) {
            final int cropWidth = (int)(bitmap.getHeight() * frameRatio);
            final int cropLeft = (bitmap.getWidth() - cropWidth) / 2;
            crop.set(cropLeft, 0, cropWidth + cropLeft, bitmap.getHeight());
        }
        else {
            // The bitmap is as wide as the slot or narrower, so its full width is kept and equal
            // amounts are trimmed from the top and bottom.
            final int cropHeight = (int)(bitmap.getWidth() / frameRatio);
            final int cropTop = (bitmap.getHeight() - cropHeight) / 2;
            crop.set(0, cropTop, bitmap.getWidth(), cropHeight + cropTop);
        }
    }

    private static final class Defaults
    {
    }
}
