/*
 * Shimmer view that draws a single drawable scaled to fit and centred. The drawable comes from the
 * cp_source vector resource or from a Picasso load through the lazily built Target. onMeasure
 * sizes the view from the drawable's aspect ratio, onLayout sets its bounds, and drawChildren
 * paints it. A loaded or error image replaces the drawable and requests a new layout.
 */
package com.ralrevex.horizongo.core.view.component.progress;

import app.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.shimmer.ProgressBarFactory;
import app.shimmer.ShimmerView;

import app.log.LogFacade;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class CustomProgressBar extends ShimmerView {

    public Drawable drawable;

    public CustomProgressBar(Context context) {
        this(context, null, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CustomProgressBar, defStyleAttr, 0);
        // With no cp_source the drawable stays null until a Picasso load sets one.
        int resId = typedArray.getResourceId(R.styleable.CustomProgressBar_cp_source, 0);

        if (resId != 0) {
            drawable = VectorDrawableCompat.create(getResources(), resId, null);
        }

        typedArray.recycle();
    }

    /**
     * LazyThreadSafetyMode.NONE creates the target without synchronization, so it must be first
     * reached from one thread.
     */
    public final Lazy targetDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProgressBarFactory(this));

    public final Target getTarget() {
        return (Target) targetDelegate.getValue();
    }

    /**
     * Does not request layout, so callers must do that for the new drawable to be measured and
     * bounded.
     */
    public static final void setDrawable(CustomProgressBar progressBar, Drawable drawable) {
        progressBar.drawable = drawable;
    }

    @Override
    public void drawChildren(Canvas canvas) {
        Drawable current = drawable;
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        {
            Drawable it = drawable;
            if (it != null) {
                float scale;
                int drawableWidth;
                int drawableHeight;

                // Fits by height when the view is wider than tall, otherwise by width. Example: a
                // 200x50 view with a 20x10 drawable gives scale 5, a 100x50 drawable, left 50 and
                // top 0.
                if (getWidth() > getHeight()) {
                    scale = (float) getHeight() / it.getIntrinsicHeight();
                    drawableWidth = (int) (scale * it.getIntrinsicWidth());
                    drawableHeight = getHeight();
                } else {
                    scale = (float) getWidth() / it.getIntrinsicWidth();
                    drawableHeight = (int) (scale * it.getIntrinsicHeight());
                    drawableWidth = getWidth();
                }

                int left = (getWidth() - drawableWidth) / 2;
                int top = (getHeight() - drawableHeight) / 2;

                // Bounds are set on every layout so a newly set drawable is bounded too.
                Drawable current = drawable;
                if (current != null) {
                    current.setBounds(left, top, left + drawableWidth, top + drawableHeight);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable it = drawable;
        if (it != null) {
            int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);

            // Height is the larger of the spec size and the intrinsic height, and width keeps the
            // aspect ratio. Example: a 20x10 drawable with a spec height of 40 gives scale 4 and
            // 80x40 before resolveSizeAndState applies the specs.
            int height = Math.max(measureHeight, it.getIntrinsicHeight());

            float scale = (float) height / it.getIntrinsicHeight();

            int width = (int) (it.getIntrinsicWidth() * scale);

            setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0),
                                 View.resolveSizeAndState(height, heightMeasureSpec, 0));
            return;
        }
        // Without a drawable the view still measures as a single pixel rather than zero.
        setMeasuredDimension(1, 1);
    }

    /**
     * Adapts Picasso callbacks onto the bar: each delivered image becomes the drawable and
     * triggers remeasurement.
     */
    public static final class PicassoTargetAdapter implements Target {

        public final CustomProgressBar progressBar;

        public PicassoTargetAdapter(CustomProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            CustomProgressBar.setDrawable(progressBar, new BitmapDrawable(progressBar.getResources(), bitmap));
            progressBar.requestLayout();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // When Picasso gives no error drawable, the current drawable stays.
            LogFacade.error(e);

            if (errorDrawable != null) {
                CustomProgressBar.setDrawable(progressBar, errorDrawable);
                progressBar.requestLayout();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // intentionally left blank
        }
    }
}
