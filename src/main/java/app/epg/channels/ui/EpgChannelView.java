/*
 * Draws a guide channel row with a channel number column to the left of the row's content and an
 * optional heart icon for favourite channels. getChannelRect narrows each channel rectangle, and
 * drawChannelContent paints the background back over the number column. drawChannel adds the heart
 * and the number after the base renderer has drawn. Favourites are set through setFavoriteChannels
 * and take effect only on the next draw.
 */
package app.epg.channels.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.R;
import app.epg.model.Keyed;
import app.epg.render.channel.DefaultChannelRenderer;
import app.guide.model.Channel;
import app.ui.font.TypefaceCache;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class EpgChannelView extends DefaultChannelRenderer {
    public final int channelNumberMarginLeft;
    public final int favoriteHeight;
    public final int favoriteOffset;
    public final Drawable favoriteIcon;
    public final int favoriteWidth;
    public final int numberColumnWidth;
    public final TextPaint numberPaint;
    /**
     * Starts empty with hasFavorites false, so no heart is drawn until setFavoriteChannels is
     * called with a non-empty set.
     */
    public Set<String> favoriteChannelIds = SetsKt.emptySet();
    public boolean hasFavorites;
    public final int spaceRight;
    public final float textDescent;

    public EpgChannelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_heart);
        if (drawable == null) {
            // The heart drawable is required; a missing resource makes construction fail with a
            // NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
        this.favoriteIcon = drawable;
        this.favoriteWidth = context.getResources().getDimensionPixelSize(R.dimen.epg_favorite_width);
        this.favoriteHeight = context.getResources().getDimensionPixelSize(R.dimen.epg_favorite_height);
        this.favoriteOffset = context.getResources().getDimensionPixelSize(R.dimen.epg_favorite_offset);
        this.channelNumberMarginLeft = context.getResources().getDimensionPixelSize(R.dimen.epg_channel_number_margin_left);
        this.numberColumnWidth = context.getResources().getDimensionPixelSize(R.dimen.epg_channel_number_width) + this.channelNumberMarginLeft;
        TextPaint textPaint = new TextPaint(129);
        textPaint.setColor(ContextCompat.getColor(context, R.color.moonlight));
        textPaint.setTypeface(TypefaceCache.INSTANCE.loadTypeface(context, context.getString(R.string.font_light)));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.epg_channel_number_text_size));
        this.numberPaint = textPaint;
        this.spaceRight = context.getResources().getDimensionPixelSize(R.dimen.epg_channel_space_right);
        // The descent is read once and added to the row's vertical centre to place the number's
        // baseline.
        this.textDescent = this.numberPaint.getFontMetrics().descent;
    }

    public final void setFavoriteChannels(Set<String> favoriteChannels) {
        this.favoriteChannelIds = favoriteChannels;
        // Caching emptiness lets drawChannel skip the id lookup for every row when there are no
        // favourites.
        this.hasFavorites = !favoriteChannels.isEmpty();
    }

    @Override
    public void drawChannelContent(int index, Canvas canvas, Keyed data, Rect rect) {
        Drawable backgroundDrawable = background;
        if (backgroundDrawable != null) {
            // The background starts numberColumnWidth to the left of rect, so it also spans the
            // number column. It stops spacing pixels above the bottom, leaving a gap between rows.
            backgroundDrawable.setBounds(rect.left - this.numberColumnWidth, rect.top, rect.right, rect.bottom - spacing);
            backgroundDrawable.draw(canvas);
        }
    }

    @Override
    public void getChannelRect(int index, Rect outRect) {
        super.getChannelRect(index, outRect);
        // For example, with numberColumnWidth 60 and spaceRight 8, a base rect from 40 to 400
        // becomes 100 to 392.
        outRect.right -= this.spaceRight;
        outRect.left += this.numberColumnWidth;
    }

    @Override
    public void drawChannel(int index, Canvas canvas, Keyed data, Rect rect) {
        super.drawChannel(index, canvas, data, rect);
        if (this.hasFavorites) {
            // Favorites are matched against getFirstStationLogo, which holds the service id. A
            // channel without one gets no heart, but still its number.
            String serviceId = ((Channel) data).getFirstStationLogo();
            if (serviceId != null) {
                if (this.favoriteChannelIds.contains(serviceId)) {
                    // The heart sits favoriteOffset in from the top right corner: its right edge
                    // is at rect.right minus the offset, its top at rect.top plus the offset. It
                    // is favoriteWidth wide and favoriteHeight high.
                    int right = rect.right - this.favoriteOffset;
                    int top = rect.top;
                    this.favoriteIcon.setBounds(right - this.favoriteWidth, top + this.favoriteOffset, right, this.favoriteHeight + top + this.favoriteOffset);
                    this.favoriteIcon.draw(canvas);
                }
            }
        }
        Canvas canvas2 = canvas;
        // x steps back a whole number column from rect.left and then forward by the margin:
        // rect.left 100, margin 10 and column 60 put the number at 50. y is the row's vertical
        // centre plus the font descent.
        canvas2.drawText(String.valueOf(((Channel) data).getChannelNumber()), ((float) (rect.left + this.channelNumberMarginLeft)) - ((float) this.numberColumnWidth), ((float) rect.top) + (((float) (rect.bottom - rect.top)) / 2.0f) + this.textDescent, this.numberPaint);
    }
}
