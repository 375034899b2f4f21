/*
 * Builds a channel tile in code: a dark bordered frame holding a centred logo, with a one-line
 * title beneath it. Its sizes come from styled attributes read in the constructor.
 * onVisibilityChanged, also reached through setHighlightState, toggles a highlighted state. That
 * state raises the tile, forwards the flag to the frame and slides the title by offsets derived
 * from a 1.15 scale. setViewModel fills the logo and title from a FrequencyChannel.
 */
package com.ralrevex.horizongo.core.view.component.frequency;

import app.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.frequency.model.FrequencyChannel;
import app.image2.ImageLoader;
import app.image2.ViewStyler;
import app.recycler.VisibilityListener;
import app.net.response.ViewUtils;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FrequencyChannelView extends LinearLayout implements VisibilityListener {
    public final BorderedFrameLayout frame;
    /**
     * Pixel height of the frame, from the bowcv_height attribute or else the
     * best_of_web_small_channel_height dimension.
     */
    public final int channelHeight;
    /**
     * Logo inset in pixels, from bowcv_padding or else 10dp; at density 2.0 the default is 20px.
     */
    public final int padding;
    public final ImageView logo;
    public boolean highlighted;
    public final TextView title;

    public FrequencyChannelView(Context context) {
        this(context, null, 0, 6, null);
    }

    public FrequencyChannelView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public FrequencyChannelView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The frame sits above the title.
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        setClipToOutline(false);
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.FrequencyChannelView, defStyleAttr, 0);
        this.channelHeight = array.getDimensionPixelSize(R.styleable.FrequencyChannelView_bowcv_height, context.getResources().getDimensionPixelSize(R.dimen.best_of_web_small_channel_height));
        this.padding = array.getDimensionPixelSize(R.styleable.FrequencyChannelView_bowcv_padding, (int) (10 * context.getResources().getDisplayMetrics().density));
        // The TypedArray is recycled only after both values are read, since it must not be used
        // afterwards.
        array.recycle();
        BorderedFrameLayout borderedFrameLayout = new BorderedFrameLayout(context, null, 0, 6, null);
        borderedFrameLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.night));
        // The fixed channelHeight is read back from these params in onVisibilityChanged.
        addView(borderedFrameLayout, LayoutParams.MATCH_PARENT, this.channelHeight);
        this.frame = borderedFrameLayout;
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int logoPadding = this.padding;
        imageView.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
        // The logo fills the frame and the padding keeps it off the edges.
        this.frame.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.logo = imageView;
        TextView textView = new TextView(context);
        textView.setTextSize(14.0f);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(ContextCompat.getColor(context, R.color.moonlight));
        ViewStyler.setText(textView, context.getString(R.string.font_light));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Aligns the wrap-content title with the left edge of the tile instead of centring it.
        params.gravity = Gravity.LEFT;
        addView(textView, params);
        this.title = textView;
    }

    @Override
    public void onVisibilityChanged(boolean highlight) {
        // Repeating the current state does nothing, so setHighlightState(false) on a fresh view
        // has no effect.
        if (highlight != this.highlighted) {
            this.highlighted = highlight;
            float scale = 1.0f;
            if (this.highlighted) {
                scale = 1.15f;
                setElevation(20.0f);
                // The title gets translationZ 20 alongside the tile's elevation, and both return
                // to 0 when the highlight ends.
                this.title.setTranslationZ(20.0f);
            } else {
                setElevation(0.0f);
                this.title.setTranslationZ(0.0f);
            }
            this.frame.onVisibilityChanged(highlight);
            // Shift the title so it follows the edge of the scaled frame.
            float height = (float) this.frame.getLayoutParams().height;
            // With a frame 100px high and 200px wide, growth 0.15 moves the title down 7.5px and
            // left 15px. Unhighlighting gives growth 0 and animates both offsets back to 0.
            float growth = scale - 1.0f;
            float translationX = (-ViewUtils.getViewWidth$default(this.frame, 0, 1, null)) * growth / 2.0f;
            // Cancelling first stops an animation left running by a quick toggle, so the new 100ms
            // animation starts from where the title is now.
            this.title.animate().cancel();
            this.title.animate().translationY(height * growth / 2.0f).translationX(translationX).setDuration(100).start();
        }
    }

    public final void setHighlightState(boolean highlight) {
        onVisibilityChanged(highlight);
    }

    public final void setViewModel(FrequencyChannel frequencyChannel) {
        // The channel's image URL is loaded into the logo and its title text into the label; a
        // null channel throws on the first getter.
        ImageLoader.loadUrl(this.logo, frequencyChannel.getImageUrl(), 0);
        this.title.setText(frequencyChannel.getTitle().getText());
    }

    // Falls back to defaults for the arguments flagged in the mask.
    public FrequencyChannelView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
