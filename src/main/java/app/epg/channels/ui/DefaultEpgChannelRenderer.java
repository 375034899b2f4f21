/*
 * Draws the EPG time bar and its current-time marker on top of DefaultTimeRenderer. Time markers
 * are clipped to the bar. The now line is clipped while the view shows channels from
 * channelStartIndex onward. A rounded marker shape is drawn at the line's x position, and a
 * prebuilt "now" badge appears at the left or right edge when the current time lies before or
 * after the visible range. The constructor builds everything these draw calls reuse: the light
 * typeface, the dp sizes, the marker path and both badge bitmaps. formatTime reuses one shared
 * Calendar.
 */
package app.epg.channels.ui;

import app.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import app.timesync.TimeProvider;
import app.ui.datetime.TimeFormatter;
import app.ui.font.TypefaceCache;

import com.elrodor.tvepg.view.EPGView;

import epg.timeline.DefaultTimeRenderer;

import java.util.Calendar;

public final class DefaultEpgChannelRenderer extends DefaultTimeRenderer {
    /**
     * Read from the channelWidth style attribute, falling back to the epg_default_channel_width
     * dimension; drawTimeMarkers uses it as the negative left edge of its clip.
     */
    public int channelWidth;
    public final EPGView epgView;
    /**
     * Marker shape in dp units, 12dp wide and 12dp tall. It has rounded top corners and comes to a
     * point at (6dp, 12dp), so it points downward.
     */
    public final Path path;
    public final Bitmap leftNowBadge;
    public final Bitmap rightNowBadge;
    /**
     * Twice the density truncated to int (density 1.5 gives 3 px), trimmed from the bottom of the
     * now-line clip.
     */
    public final int clipInset;
    public final float markerOffsetX;
    public final float markerOffsetY;
    /**
     * Obtained once from the TimeProvider and overwritten by every formatTime call.
     */
    public final Calendar calendar;
    /**
     * drawNowLine clips only when the EPG view's last visible channel index is at least this
     * value.
     */
    public int channelStartIndex;

    static {
        new Companion(null);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void drawTimeMarkers(Canvas canvas) {
        canvas.save();
        // Lets markers extend channelWidth pixels left of the origin and stops them at
        // getPixelOffset(), within the time bar's height; the save/restore pair keeps this clip
        // from affecting later drawing.
        canvas.clipRect(-this.channelWidth, 0, getPixelOffset(), getTimeBarHeight());
        super.drawTimeMarkers(canvas);
        canvas.restore();
    }

    public final void setChannelStartIndex(int value) {
        this.channelStartIndex = value;
    }

    @Override
    public void drawNowLine(Canvas canvas, long time, long drawAfter) {
        boolean clipped = false;
        // The clip ends barHeight minus clipInset below drawAfter; for example drawAfter 500, bar
        // height 40 and inset 4 give a bottom edge of 536. drawAfter is truncated to int first.
        if (this.epgView.getLastVisibleChannelIndex() >= this.channelStartIndex) {
            canvas.save();
            canvas.clipRect(0, 0, canvas.getWidth(), ((int) drawAfter) + getBarHeight() - this.clipInset);
            clipped = true;
        }
        super.drawNowLine(canvas, time, drawAfter);
        // Restores only when a save happened, so save and restore stay balanced on the shared
        // canvas.
        if (clipped) {
            canvas.restore();
        }
        // Show a "now" badge at the edge when the current time lies outside the visible range.
        if (time < getStartTime()) {
            // Both badges are drawn half their own height below the top of the canvas.
            canvas.drawBitmap(this.leftNowBadge, 0.0f, ((float) this.leftNowBadge.getHeight()) / 2.0f, null);
        }
        if (time > getEndTime()) {
            // Subtracting the badge width puts its right edge exactly at getPixelOffset().
            canvas.drawBitmap(this.rightNowBadge, ((float) getPixelOffset()) - ((float) this.rightNowBadge.getWidth()), ((float) this.rightNowBadge.getHeight()) / 2.0f, null);
        }
    }

    @Override
    public void drawLineAt(Canvas canvas, float xPos) {
        super.drawLineAt(canvas, xPos);
        Paint nowLinePaint = getNowLinePaint();
        // The marker reuses the now-line paint and is skipped when that paint is null.
        if (nowLinePaint != null) {
            // Shifting left by 6dp centres the 12dp-wide marker on xPos, and the matching 6dp
            // vertical offset moves it down the same distance.
            float translateX = xPos - this.markerOffsetX;
            canvas.save();
            canvas.translate(translateX, this.markerOffsetY);
            canvas.drawPath(this.path, nowLinePaint);
            canvas.restore();
        }
    }

    @Override
    public String formatTime(long timeMs) {
        this.calendar.setTimeInMillis(timeMs);
        return TimeFormatter.formatTimeOfDay(this.calendar);
    }

    public DefaultEpgChannelRenderer(Context context, AttributeSet attrs, int defStyleAttr, TimeProvider timeProvider, EPGView epgView) {
        super(context, attrs, defStyleAttr);
        this.epgView = epgView;
        this.path = new Path();
        this.calendar = timeProvider.currentCalendar();
        TextPaint textPaint = getTextPaint();
        Typeface loadTypeface = TypefaceCache.INSTANCE.loadTypeface(context, context.getString(R.string.font_light));
        // A missing typeface throws a NullPointerException, so the renderer cannot be constructed
        // without the font_light font.
        if (loadTypeface == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        textPaint.setTypeface(loadTypeface);
        setTextPaint(textPaint);
        float density = context.getResources().getDisplayMetrics().density;
        float fourDp = 4.0f * density;
        float sixDp = density * 6.0f;
        float eightDp = density * 8.0f;
        float twelveDp = density * 12.0f;
        this.clipInset = (int) (2 * density);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DefaultEPGChannelRenderer, defStyleAttr, 0);
        this.channelWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.DefaultEPGChannelRenderer_channelWidth, context.getResources().getDimensionPixelSize(R.dimen.epg_default_channel_width));
        // The styled attributes are recycled as soon as the width is read.
        obtainStyledAttributes.recycle();
        // Traces the marker from the origin: along the top, a quarter arc for the top-right
        // corner, down the right side to 6dp, in to the bottom point, up to the left side, a
        // quarter arc for the top-left corner, then closed.
        this.path.rLineTo(eightDp, 0.0f);
        this.path.arcTo(eightDp, 0.0f, twelveDp, fourDp, -90.0f, 90.0f, true);
        this.path.lineTo(twelveDp, sixDp);
        this.path.lineTo(sixDp, twelveDp);
        this.path.lineTo(0.0f, sixDp);
        this.path.arcTo(0.0f, 0.0f, fourDp, fourDp, 180.0f, 90.0f, false);
        this.path.close();
        this.markerOffsetX = sixDp;
        this.markerOffsetY = this.markerOffsetX;
        Paint paint = new Paint(1);
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.moonlight));
        paint.setStyle(Paint.Style.FILL);
        Paint labelPaint = new Paint(129);
        // Label text is 11sp, scaled by scaledDensity so it follows the user's font size setting.
        labelPaint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 11.0f);
        labelPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.pitch));
        labelPaint.setTypeface(TypefaceCache.INSTANCE.loadTypeface(context, context.getString(R.string.font_light)));
        Rect rect = new Rect();
        String label = context.getString(R.string.general_label_badge_now);
        labelPaint.getTextBounds(label, 0, label.length(), rect);
        float badgeDensity = context.getResources().getDisplayMetrics().density;
        float cornerSize = 4 * badgeDensity;
        int fiveDp = (int) (5 * badgeDensity);
        float arrowWidth = 8 * badgeDensity;
        int nineDp = (int) (9 * badgeDensity);
        int oneDp = (int) (1 * badgeDensity);
        int verticalPadding = ((int) cornerSize) * 2;
        // Width is the label width plus 5dp, 9dp and 1dp; height is the label height plus twice
        // the truncated 4dp. At density 2 with a 40×16 label this gives 70×32 px. Both bitmaps
        // share these sizes.
        this.leftNowBadge = Bitmap.createBitmap(rect.width() + fiveDp + nineDp + oneDp, rect.height() + verticalPadding, Bitmap.Config.ARGB_8888);
        this.rightNowBadge = Bitmap.createBitmap(rect.width() + fiveDp + nineDp + oneDp, rect.height() + verticalPadding, Bitmap.Config.ARGB_8888);
        float badgeHeight = (float) this.leftNowBadge.getHeight();
        float badgeWidth = (float) this.leftNowBadge.getWidth();
        // Badge with its arrow pointing left.
        Path leftBadgePath = new Path();
        leftBadgePath.moveTo(badgeWidth - cornerSize, 0.0f);
        leftBadgePath.lineTo(arrowWidth, 0.0f);
        // The arrow tip sits at mid-height on the left edge, 8dp before the body starts; the right
        // corners are arcs in cornerSize squares.
        leftBadgePath.lineTo(0.0f, badgeHeight / 2.0f);
        leftBadgePath.lineTo(arrowWidth, badgeHeight);
        leftBadgePath.lineTo(badgeWidth - cornerSize, badgeHeight);
        leftBadgePath.arcTo(new RectF(badgeWidth - cornerSize, badgeHeight - cornerSize, badgeWidth, badgeHeight), 90.0f, -90.0f);
        leftBadgePath.lineTo(badgeWidth, cornerSize);
        leftBadgePath.arcTo(new RectF(badgeWidth - cornerSize, 0.0f, badgeWidth, cornerSize), 0.0f, -90.0f);
        leftBadgePath.close();
        // Badge with its arrow pointing right.
        Path rightBadgePath = new Path();
        rightBadgePath.moveTo(cornerSize, 0.0f);
        rightBadgePath.lineTo(badgeWidth - arrowWidth, 0.0f);
        // Mirror image of the left badge: the tip is at mid-height on the right edge, and the
        // rounded corners are on the left.
        rightBadgePath.lineTo(badgeWidth, badgeHeight / 2.0f);
        rightBadgePath.lineTo(badgeWidth - arrowWidth, badgeHeight);
        rightBadgePath.lineTo(cornerSize, badgeHeight);
        rightBadgePath.arcTo(new RectF(0.0f, badgeHeight - cornerSize, cornerSize, badgeHeight), 90.0f, 90.0f);
        rightBadgePath.lineTo(0.0f, cornerSize);
        rightBadgePath.arcTo(new RectF(0.0f, 0.0f, cornerSize, cornerSize), 180.0f, 90.0f);
        Canvas canvas = new Canvas(this.leftNowBadge);
        canvas.drawPath(leftBadgePath, paint);
        // The left label starts at 9dp to clear the 8dp arrow, with its baseline half the text
        // height below the badge's middle.
        canvas.drawText(label, nineDp, ((float) this.leftNowBadge.getHeight()) / 2.0f + ((float) rect.height()) / 2.0f, labelPaint);
        canvas = new Canvas(this.rightNowBadge);
        canvas.drawPath(rightBadgePath, paint);
        // The right label starts at 5dp minus 1dp because its arrow is on the far side.
        canvas.drawText(label, (float) fiveDp - oneDp, ((float) this.rightNowBadge.getHeight()) / 2.0f + ((float) rect.height()) / 2.0f, labelPaint);
    }
}
