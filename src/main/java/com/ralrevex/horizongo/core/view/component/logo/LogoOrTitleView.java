/*
 * Shows either a text title or a logo image in one frame, and swaps between them once an image URL
 * is set and loaded. The constructor adds both children: the title fills the frame and the image
 * sits centered above it. displayState picks the visible child (1 for the title, 2 for the logo),
 * and updateVisibility gives the other child goneState. Images load through Picasso when the view
 * is attached or a URL is set, and a pending request is cancelled on detach, on refresh and before
 * each new load.
 */
package com.ralrevex.horizongo.core.view.component.logo;

import app.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.lifecycle.Refreshable;
import app.image2.ViewStyler;
import app.image.ImageUrl;
import app.net.response.ViewUtils;
import app.ui.logo.LogoOrTitleCallback;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

public class LogoOrTitleView extends FrameLayout implements Refreshable {

    public final TextView textView;
    public final ImageView imageView;
    public final boolean eager;
    public int displayState = 1;
    public String imageUrl;
    public boolean desaturateLogo;
    public int goneState;

    public LogoOrTitleView(final Context context) {
        this(context, null);
    }

    public LogoOrTitleView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoOrTitleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both children get this frame's AttributeSet, so XML attributes set on this view also
        // reach the title and the image.
        textView = new AppCompatTextView(context, attrs);
        textView.setTextColor(ContextCompat.getColor(context, R.color.moonlight));
        ((AppCompatTextView) textView).setEllipsize(TextUtils.TruncateAt.END);

        imageView = new ImageView(context, attrs);
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        final int imageHeight;
        final int imageWidth;
        // The typed array is recycled right after this block, once every attribute has been read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LogoOrTitleView);
        {
            // When a size attribute is absent, the default is WRAP_CONTENT, and that value goes
            // into the image's layout params unchanged.
            imageHeight = ta.getDimensionPixelSize(R.styleable.LogoOrTitleView_lotv_imageHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageWidth = ta.getDimensionPixelSize(R.styleable.LogoOrTitleView_lotv_imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            eager = ta.getBoolean(R.styleable.LogoOrTitleView_lotv_eager, false);
            // The hidden child takes this visibility. It is GONE by default, while an INVISIBLE
            // value would keep the hidden child's layout space.
            goneState = ta.getInteger(R.styleable.LogoOrTitleView_custom_visibility, GONE);
            ((AppCompatTextView) textView).setGravity(ta.getInt(R.styleable.LogoOrTitleView_lotv_textGravity, Gravity.CENTER));
        }
        ta.recycle();

        // The title is added first, so the image added after it draws above the title.
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final FrameLayout.LayoutParams params = new LayoutParams(imageWidth, imageHeight);
        params.gravity = Gravity.CENTER;

        imageView.setAdjustViewBounds(true);
        addView(imageView, params);

        // displayState starts at 1, so a new view shows the title until a logo is shown.
        updateVisibility();
    }

    public final void showTitle() {
        displayState = 1;
        updateVisibility();
    }

    public final void updateVisibility() {
        // A displayState other than 1 or 2 hides both children. For example, 2 makes the image
        // VISIBLE and gives the title goneState.
        imageView.setVisibility(displayState == 2 ? VISIBLE : goneState);
        textView.setVisibility(displayState == 1 ? VISIBLE : goneState);
    }

    @Override
    public void reset() {
        setStopped(false);
    }

    @Override
    public void refresh() {
        // Besides calling the subclass hook, this drops any pending image load; loadImage or
        // reattaching starts a new one.
        setStopped(true);
        Picasso.get().cancelRequest(imageView);
    }

    public final boolean getDesaturateLogo() {
        return desaturateLogo;
    }

    public final int getGoneState() {
        return goneState;
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final int getMaxLines() {
        return textView.getMaxLines();
    }

    public final TextView getTextView() {
        return textView;
    }

    // Hook for subclasses; does nothing by default.
    public void setStopped(boolean stopped) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        loadImage();
    }

    @Override
    public void onDetachedFromWindow() {
        Picasso.get().cancelRequest(imageView);

        super.onDetachedFromWindow();
    }

    public final void setDesaturateLogo(boolean value) {
        if (desaturateLogo == value) {
            return;
        }
        desaturateLogo = value;
        ImageView view = imageView;
        ColorMatrixColorFilter filter = null;
        if (value) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns the logo grayscale. Turning the option off passes a null filter,
            // which removes the tint.
            matrix.setSaturation(0.0F);
            filter = new ColorMatrixColorFilter(matrix);
        }

        view.setColorFilter(filter);
    }

    public final void setFont(String value) {
        ViewStyler.setText(textView, value);
    }

    public final void setGoneState(int value) {
        goneState = value;
    }

    public final void setImageHeight(int value) {
        imageView.getLayoutParams().height = value;
    }

    public final void setImageUrl(String value) {
        imageUrl = value;
        loadImage();
    }

    public final void setImageUrl(ImageUrl imageUrl) {
        if (imageUrl == null) {
            this.imageUrl = null;
        } else {
            // Mask 1: the size argument falls back to its default.
            int width = ViewUtils.getViewWidth$default(imageView, 0, 1, null);
            // The URL is built from the image view's width and this frame's height. Before the
            // first layout, getHeight() is 0.
            this.imageUrl = imageUrl.buildUrl(width, getHeight());
        }

        loadImage();
    }

    public final void setImageWidth(int value) {
        imageView.getLayoutParams().width = value;
    }

    public final void setMaxLines(int value) {
        textView.setMaxLines(value);
    }

    public final void setTitle(CharSequence value) {
        textView.setText(value);
    }

    public final void loadImage() {
        // In the layout editor nothing loads, and the view keeps its current state.
        if (isInEditMode()) {
            return;
        }
        // Cancelling first stops an older, slower request from filling the view after the URL has
        // changed.
        Picasso.get().cancelRequest(imageView);

        String url = imageUrl;
        if (url == null) {
            showTitle();
        } else {
            // With eager set, the title shows while the image loads. Otherwise the current child
            // stays visible until the callback acts.
            if (eager) {
                showTitle();
            }

            // The callback is given this view so it can act on the result of the load.
            Picasso.get().load(url).into(imageView, new LogoOrTitleCallback(this));
        }
    }

    public final void showLogo() {
        displayState = 2;
        updateVisibility();
    }
}
