/*
 * Reads the channel column's look from styled attributes once, at construction, then lays out and
 * paints one channel row at a time for the EPG view it is attached to. getChannelRect stacks rows
 * by index at a pitch of height plus spacing, anchored to the left or right edge of the supplied
 * rect depending on alignment. drawChannel paints the subclass content hook, then a divider line
 * near the row's bottom, then a logo from the provider centred in the padded area. attach must
 * come before getChannelRect yields a non-empty rect, and a second attach without detach throws.
 */
package app.epg.render.channel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.epg.model.Keyed;
import app.epg.render.LogoProvider;
import app.epg.res.EpgDimens;
import app.R;

import com.elrodor.tvepg.view.EPGView;

public class DefaultChannelRenderer implements ChannelRenderer {

    public Drawable background;

    public EPGView view;

    public LogoProvider provider;
    public Paint dividerPaint;
    /**
     * 0 anchors the column to the rect's left edge and 1 to its right edge; getChannelRect throws
     * on any other value.
     */
    public int alignment = 0;

    /**
     * Extra pixels below each channel, so one row takes height + spacing.
     */
    public int spacing;
    public int height, width;

    public int imagePaddingHorizontal, imagePaddingVertical;

    // A divider line to display between channels and the EPG's content
    public int dividerLineColor;
    public float dividerLineWidth;

    public DefaultChannelRenderer(final Context context, final AttributeSet attrs, final int defStyle) {
        // Every attribute read must happen before the recycle at the end of the constructor.
        final TypedArray appearance = context.obtainStyledAttributes(attrs, R.styleable.DefaultEPGChannelRenderer, defStyle, 0);

        background = appearance.getDrawable(R.styleable.DefaultEPGChannelRenderer_channelBackground);
        spacing = appearance.getDimensionPixelSize(R.styleable.DefaultEPGChannelRenderer_channelSpacing, 0);
        // When the style gives no channelHeight or channelWidth, the defaults come from EpgDimens
        // resources.
        height = appearance.getDimensionPixelSize(R.styleable.DefaultEPGChannelRenderer_channelHeight, context.getResources
                ().getDimensionPixelSize(EpgDimens.epg_default_channel_height));
        width = appearance.getDimensionPixelSize(R.styleable.DefaultEPGChannelRenderer_channelWidth, context.getResources()
                .getDimensionPixelSize(EpgDimens.epg_default_channel_width));
        imagePaddingHorizontal = appearance.getDimensionPixelSize(R.styleable
                .DefaultEPGChannelRenderer_channelImagePaddingHorizontal, 0);
        imagePaddingVertical = appearance.getDimensionPixelSize(R.styleable
                .DefaultEPGChannelRenderer_channelImagePaddingVertical, 0);
        dividerLineWidth = appearance.getDimension(R.styleable.DefaultEPGChannelRenderer_channelDividerLineWidth, 0);
        dividerLineColor = appearance.getColor(R.styleable.DefaultEPGChannelRenderer_channelDividerLineColor, Color.TRANSPARENT);
        // The paint exists only when the colour's alpha byte is non-zero and the width is
        // positive; with the transparent default it stays null and drawChannel skips the line.
        if ((dividerLineColor & 0xFF000000) != 0 && dividerLineWidth > 0) {
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerLineColor);
            dividerPaint.setStrokeWidth(dividerLineWidth);
        }

        appearance.recycle();
    }

    /**
     * Invalidating makes the next draw ask the new provider for logos; a null provider turns logo
     * drawing off.
     */
    public void setLogoProvider(final LogoProvider provider) {
        this.provider = provider;
        invalidateView();
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Before attach or after detach this does nothing.
     */
    public final void invalidateView() {
        if (view != null)
            view.invalidate();
    }

    @Override
    public void attach(final EPGView epg, final int alignment) {
        if (view != null)
            throw new IllegalStateException("Already attached");
        view = epg;
        this.alignment = alignment;
    }

    @Override
    public void detach() {
        view = null;
    }



    @Override
    public void drawChannel(final int index, final Canvas canvas, final Keyed keyed, final Rect rect) {
        // The content hook runs first so the divider and logo paint over it.
        drawChannelContent(index, canvas, keyed, rect);
        // Draw a divider line at the bottom of the channel
        if (dividerPaint != null) {
            final int left, right;
            // Left-anchored columns extend the line to the canvas's right edge, right-anchored
            // ones from x = 0 to the channel's right.
            if (alignment == 0) {
                left = rect.left;
                right = canvas.getWidth();
            } else {
                left = 0;
                right = rect.right;
            }
            // The stroke is centred on y, so subtracting half its width puts its lower edge at
            // bottom - spacing; bottom 120, spacing 4, width 2 gives y = 115.
            final float y = (int) (rect.bottom - spacing - dividerLineWidth / 2);
            canvas.drawLine(left, y, right, y, dividerPaint);
        }

        if (provider != null) {
            final int width = rect.width();
            final int height = rect.height();
            // The logo is drawn at its intrinsic size; these maxima only tell the provider how
            // much room there is.
            final int maxWidth = width - imagePaddingHorizontal * 2, maxHeight = height - imagePaddingVertical * 2;
            final Drawable drawable = provider.getLogo(keyed.getKey(), maxWidth, maxHeight);
            if (drawable != null) {
                final int drawableWidth = drawable.getIntrinsicWidth();
                final int drawableHeight = drawable.getIntrinsicHeight();
                // For example, a rect width of 200, padding 10 and a 100 px logo give drawableLeft
                // = rect.left + 50.
                final int drawableLeft = rect.left + imagePaddingHorizontal + (width - imagePaddingHorizontal * 2 - drawableWidth) / 2;
                // Same centring vertically: height 80, padding 8 and a 40 px logo give drawableTop
                // = rect.top + 20.
                final int drawableTop = rect.top + imagePaddingVertical + (height - imagePaddingVertical * 2 - drawableHeight) / 2;
                drawable.setBounds(drawableLeft, drawableTop, drawableWidth + drawableLeft, drawableHeight + drawableTop);
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public void getChannelRect(final int index, final Rect rect) {
        // An unattached renderer reports an empty rect.
        if (view == null) {
            rect.set(0, 0, 0, 0);
            return;
        }
        // The incoming rect.top is the visible top; height 100, spacing 4 and index 3 give top =
        // rect.top + 312 and bottom = top + 104.
        final int top = rect.top + (height + spacing) * index;
        final int bottom = top + this.height + spacing;

        switch (alignment) {
            case 0:
                final int left = rect.left;
                rect.set(left, top, left + width, bottom);
                break;
            case 1:
                final int right = rect.right;
                rect.set(right - width, top, right, bottom);
                break;
            default:
                throw new IllegalStateException("Unknown alignment: " + alignment);
        }
    }

    /**
     * Empty here; subclasses override it, and whatever they paint lies under the divider and logo.
     */
    public void drawChannelContent(final int index, final Canvas canvas, final Keyed keyed, final Rect rect) {
    }
}
