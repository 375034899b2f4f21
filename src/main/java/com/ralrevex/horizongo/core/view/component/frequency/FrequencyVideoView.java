/*
 * Builds a video tile in code. A bordered frame holds a cropped thumbnail and a duration badge,
 * and below it a two-line title and a one-line subtitle are stacked vertically. The constructor
 * creates and styles every child once, and setViewModel fills them from a FrequencyVideo.
 * onVisibilityChanged, also reached through setHighlightState, toggles the highlighted state,
 * raises the tile and forwards the flag to the frame. It also slides both text labels by offsets
 * derived from a 1.15 scale, leaving the badge inside the frame unmoved.
 */
package com.ralrevex.horizongo.core.view.component.frequency;

import app.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base2.Drawables;
import app.frequency.model.FrequencyVideo;
import app.image2.ImageLoader;
import app.image2.ViewStyler;
import app.recycler.VisibilityListener;
import app.ui.datetime.TimeFormatter;
import app.net.response.ViewUtils;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FrequencyVideoView extends LinearLayout implements VisibilityListener {
    public final BorderedFrameLayout frame;
    public final ImageView thumbnail;
    public final TextView durationLabel;
    /**
     * Starts false; onVisibilityChanged only acts when a call changes it.
     */
    public boolean highlighted;
    public final TextView titleLabel;
    public final TextView subtitleLabel;

    public FrequencyVideoView(Context context) {
        this(context, null, 0, 6, null);
    }

    public FrequencyVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public FrequencyVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        // Clipping is off at every level so children can draw outside this view's bounds.
        setClipToOutline(false);
        BorderedFrameLayout borderedFrameLayout = new BorderedFrameLayout(context, null, 0, 6, null);
        // The frame height comes only from the best_of_web_video_height dimension, with no
        // attribute to override it, and onVisibilityChanged reads it back from these params.
        addView(borderedFrameLayout, LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.best_of_web_video_height));
        this.frame = borderedFrameLayout;
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole frame with the thumbnail and cuts off whatever overflows, so
        // the frame shows no empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.frame.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.thumbnail = imageView;
        TextView textView = new TextView(context);
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.pitch_60));
        textView.setTextColor(ContextCompat.getColor(context, R.color.moonlight));
        textView.setTextSize(9.0f);
        ViewStyler.setText(textView, context.getString(R.string.font_light));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The dp values are converted to pixels and truncated by the int cast; at density 1.5 the
        // badge padding is 9px by 4px and the margin is 6px.
        int horizontalPadding = (int) (6 * context.getResources().getDisplayMetrics().density);
        int verticalPadding = (int) (3 * context.getResources().getDisplayMetrics().density);
        int badgeMargin = (int) (4 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This puts the duration badge in the bottom-right corner, inset 4dp from both edges.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = badgeMargin;
        params.rightMargin = badgeMargin;
        this.frame.addView(textView, params);
        this.durationLabel = textView;
        TextView textView2 = new TextView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // An 8dp gap separates the title from the frame above it.
        params2.topMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setMaxLines(2);
        textView2.setTextColor(ContextCompat.getColor(context, R.color.moonlight));
        textView2.setTextSize(14.0f);
        ViewStyler.setText(textView2, context.getString(R.string.font_light));
        addView(textView2, params2);
        this.titleLabel = textView2;
        TextView textView3 = new TextView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView3.setEllipsize(TextUtils.TruncateAt.END);
        // Adds 10sp of extra line spacing, scaled with the user's font size through scaledDensity.
        textView3.setLineSpacing(10 * context.getResources().getDisplayMetrics().scaledDensity, 1.0f);
        textView3.setMaxLines(1);
        textView3.setTextColor(ContextCompat.getColor(context, R.color.gloom));
        textView3.setTextSize(10.0f);
        ViewStyler.setText(textView3, context.getString(R.string.font_light));
        addView(textView3, params3);
        this.subtitleLabel = textView3;
    }

    @Override
    public void onVisibilityChanged(boolean highlight) {
        if (highlight != this.highlighted) {
            this.highlighted = highlight;
            // Scale stays 1.0 when unhighlighting, so growth is 0 and the labels animate back to
            // their resting position.
            float scale = 1.0f;
            if (this.highlighted) {
                scale = 1.15f;
                setElevation(20.0f);
            } else {
                setElevation(0.0f);
            }
            this.frame.onVisibilityChanged(highlight);
            // Shift the labels so they follow the edge of the scaled frame.
            float height = (float) this.frame.getLayoutParams().height;
            float growth = scale - 1.0f;
            // For a frame 120px high and 300px wide, growth 0.15 gives translationY 9px and
            // translationX -22.5px, shared by title and subtitle.
            float translationY = (height * growth) / 2.0f;
            float translationX = (-ViewUtils.getViewWidth$default(this.frame, 0, 1, null)) * growth / 2.0f;
            // Each label's running animation is cancelled before a new 100ms one starts, so quick
            // toggles start from the current position.
            this.titleLabel.animate().cancel();
            this.titleLabel.animate().translationY(translationY).translationX(translationX).setDuration(100).start();
            this.subtitleLabel.animate().cancel();
            this.subtitleLabel.animate().translationY(translationY).translationX(translationX).setDuration(100).start();
        }
    }

    public final void setHighlightState(boolean highlight) {
        onVisibilityChanged(highlight);
    }

    @SuppressLint("SetTextI18n")
    public final void setViewModel(FrequencyVideo frequencyVideo) {
        ImageLoader.loadUrl(this.thumbnail, frequencyVideo.getImageUrl(), Drawables.episode_placeholder);
        // The duration is widened to long before multiplying by 1000, so large values cannot
        // overflow int; 95 becomes 95000 for formatDuration.
        this.durationLabel.setText(TimeFormatter.formatDuration(Long.valueOf(((long) frequencyVideo.getDuration()) * ((long) 1000))));
        this.titleLabel.setText(frequencyVideo.getTitle().getText());
        // Joins the source and the relative publish time with a middle dot; through string
        // concatenation a null source shows as the text null.
        this.subtitleLabel.setText(frequencyVideo.getSource() + " · " + TimeFormatter.formatTimeAgo(getContext(), frequencyVideo.getDatePublished()));
    }

    // Falls back to defaults for the arguments flagged in the mask.
    public FrequencyVideoView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
