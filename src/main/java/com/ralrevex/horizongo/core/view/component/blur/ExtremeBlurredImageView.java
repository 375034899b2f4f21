package com.ralrevex.horizongo.core.view.component.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import app.image.ImageUrl;
import app.net.response.ViewUtils;
import app.observable.Markers;
import app.view.component.blur.BlurBitmapTask;
import app.view.component.blur.BlurErrorIgnorer;
import app.view.component.blur.BlurImageLoadCallback;
import app.view.component.blur.BlurredImageApplier;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.squareup.picasso.Picasso;

/**
 * Full-size backdrop that shows a strongly blurred copy of an image. The source is loaded with
 * Picasso and blurred off the main thread the first time the blurred image is asked for; the
 * result fades in. The accessors keep the names the blur callbacks call them by.
 */
public final class ExtremeBlurredImageView extends View {
    public Bitmap sourceImage;
    public Bitmap blurredImage;
    public final Rect bitmapBounds = new Rect();
    public final Rect viewBounds = new Rect();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Picasso keeps only a weak reference to its target, so the view holds it.
     */
    public BlurImageLoadCallback target;
    public ImageUrl imageUrl;

    public ExtremeBlurredImageView(Context context) {
        this(context, null);
    }

    public ExtremeBlurredImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtremeBlurredImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the image behind the view. Missing art, or no image, clears the view.
     */
    public static final void applyImage(ExtremeBlurredImageView view, ImageUrl imageUrl, boolean missingArt) {
        ImageUrl url = missingArt ? null : imageUrl;
        if (url != null && url.equals(view.imageUrl)) {
            return;
        }
        view.imageUrl = url;
        if (view.target == null) {
            view.target = new BlurImageLoadCallback(view);
        }
        Picasso.get().cancelRequest(view.target);
        if (url == null) {
            view.setSourceImage$androidtv_release(null);
            view.setBlurredImage$androidtv_release(null);
            view.invalidate();
            return;
        }
        Picasso.get().load(ViewUtils.formatViewSize(view, url, 0)).into(view.target);
    }

    public static final Rect getBitmapBounds(ExtremeBlurredImageView view) {
        return view.bitmapBounds;
    }

    public static final void fadeInView(ExtremeBlurredImageView view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300L).start();
    }

    public final void setSourceImage$androidtv_release(Bitmap bitmap) {
        sourceImage = bitmap;
    }

    public final void setBlurredImage$androidtv_release(Bitmap bitmap) {
        blurredImage = bitmap;
    }

    /**
     * Starts the blur when there is a source but no blurred image yet, once the view has a size;
     * the result arrives later through BlurredImageApplier.
     */
    public final Bitmap getBlurredImage$androidtv_release() {
        Bitmap source = sourceImage;
        if (blurredImage == null && source != null && getWidth() > 0 && getHeight() > 0) {
            ConcreteMutableObservableFuture<Bitmap> future = new ConcreteMutableObservableFuture<Bitmap>();
            future.onSuccess(new BlurredImageApplier(this))
                    .onError(new BlurErrorIgnorer(this))
                    .observe(Markers.getSecond());
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new BlurBitmapTask(future, this, source));
        }
        return blurredImage;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A source that arrived before layout is blurred now that the size is known.
        if (blurredImage == null) {
            getBlurredImage$androidtv_release();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = blurredImage;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        viewBounds.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, bitmapBounds, viewBounds, paint);
    }
}
