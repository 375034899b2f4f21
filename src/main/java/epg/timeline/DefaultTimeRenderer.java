/*
 * Draws the guide's time bar: tick labels and optional tick lines at a fixed interval, plus an
 * optional vertical line at the current time. The constructor reads styled attributes into the
 * paints, spacings, interval and pixels-per-millisecond scale, and fixes the label baseline from
 * text height and gravity. setTimeRange, called directly or through setPixelOffset, rebuilds the
 * tick list for a window. It reuses tick objects whose time is unchanged and recomputes their x
 * positions. drawTimeMarkers and drawNowLine draw from that state, so the range must be set before
 * drawing.
 */
package epg.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import app.R;
import epg.font.FontLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Default {@link TimeLineRenderer} implementation that draws time labels at a fixed interval
 * (half an hour by default).
 */
public class DefaultTimeRenderer implements TimeLineRenderer {

    /**
     * Ticks for the current range; setTimeRange rebuilds them and drawTimeMarkers reads them.
     */
    public final List<TimeTick> timeMarkers = new ArrayList<>();

    public TextPaint textPaint;
    public Paint timeLinePaint;
    public long interval;
    public long startTime;
    public long endTime;
    public double pixelsPerMillis;
    public float textY;
    public float textSpacing;
    public float bottomSpacing;
    public int barHeight;
    public Paint nowLinePaint;
    public float nowLineWidth;
    public int gravity;
    // when positive, determines the end time in setTimeRange(...)
    public int pixelOffset;

    public DefaultTimeRenderer(Context context, AttributeSet attrs, int defStyleAttr) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        Date d = new Date();
        SimpleDateFormat marker = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Rect textBounds = new Rect();


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DefaultTimeRenderer, defStyleAttr, 0);
        int mTextAlignment = a.getInt(R.styleable.DefaultTimeRenderer_timeStyle, 0);
        int mTextLayout = a.getInt(R.styleable.DefaultTimeRenderer_timeAlignment, 0);
        textSpacing = a.getDimension(R.styleable.DefaultTimeRenderer_timeLineTextSpacing, 0f);
        bottomSpacing = a.getDimension(R.styleable.DefaultTimeRenderer_timeLineBottomSpacing, 0f);
        gravity = a.getInt(R.styleable.DefaultTimeRenderer_timeGravity, 0);

        textPaint.setColor(a.getColor(R.styleable.DefaultTimeRenderer_timeTextColor, Color.WHITE));
        textPaint.setTextSize(a.getDimension(R.styleable.DefaultTimeRenderer_timeTextSize, 10f));
        Typeface typeface = FontLoader.loadFont(context, a, R.styleable.DefaultTimeRenderer_timeFont);
        textPaint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);

        float lineWidth = a.getDimension(R.styleable.DefaultTimeRenderer_timeLineWidth, 0f);
        int lineColor = a.getColor(R.styleable.DefaultTimeRenderer_timeLineColor, 0);
        // A tick line paint exists only with a positive width and a colour whose alpha byte is
        // non-zero; the now line follows the same rule.
        if (lineWidth > 0 && (lineColor & 0xff000000) != 0) {
            timeLinePaint = new Paint();
            timeLinePaint.setStrokeWidth(lineWidth);
            timeLinePaint.setColor(lineColor);
        }

        nowLineWidth = a.getDimension(R.styleable.DefaultTimeRenderer_nowLineWidth, 0f);
        int nowLineColor = a.getColor(R.styleable.DefaultTimeRenderer_nowLineColor, 0);
        if (nowLineWidth > 0 && (nowLineColor & 0xff000000) != 0) {
            nowLinePaint = new Paint();
            nowLinePaint.setStrokeWidth(nowLineWidth);
            nowLinePaint.setColor(nowLineColor);
        }


        // The interval defaults to 30 minutes in milliseconds, so the default scale is 10 /
        // 1800000 pixels per ms.
        interval = a.getInt(R.styleable.DefaultTimeRenderer_timeInterval, 30 * 60 * 1000);
        barHeight = a.getDimensionPixelSize(R.styleable.DefaultTimeRenderer_timeBarHeight, 0);
        float intervalWidth = a.getDimension(R.styleable.DefaultTimeRenderer_timeIntervalWidth, 10f);
        pixelsPerMillis = intervalWidth / interval;
        // Text height from the sample string places the label baseline. Gravity 0 puts it at the
        // top, 1 centres it in the bar and 2 puts it at the bottom, with both 1 and 2 lifted by
        // bottomSpacing; other values leave textY at 0.
        textPaint.getTextBounds("1234567890:AMP", 0, 14, textBounds);
        switch (gravity) {
            case 0:
                textY = textBounds.height();
                break;
            case 1:
                textY = (barHeight + textBounds.height()) / 2f - bottomSpacing;
                break;
            case 2:
                textY = barHeight - bottomSpacing;
                break;
        }

        a.recycle();
    }

    @Override
    public int getBarHeight() {
        return barHeight;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public double getPixelsPerMillis() {
        return pixelsPerMillis;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    public int getTimeBarHeight() {
        return barHeight;
    }

    public Paint getNowLinePaint() {
        return nowLinePaint;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public int getPixelOffset() {
        return pixelOffset;
    }

    @Override
    public void setPixelOffset(int pixelOffset) {
        this.pixelOffset = pixelOffset;
        // Pixels convert to a duration: 900 pixels at the default scale is 162000000 ms.
        long movement = (long) (pixelOffset / pixelsPerMillis);
        setTimeRange(this.startTime, this.startTime + movement);
    }

    @Override
    public void setTimeRange(long startTime, long endTime) {
        // Old ticks are set aside so that a tick whose time recurs keeps its object and label.
        List<TimeTick> oldMarkers = new LinkedList<>(timeMarkers);
        timeMarkers.clear();

        this.startTime = startTime;
        // A positive pixelOffset overrides the end argument for the stored endTime, but ticks are
        // still generated up to the endTime argument.
        if (pixelOffset > 0) {
            long movement = (long) (pixelOffset / pixelsPerMillis);
            this.endTime = this.startTime + movement;
        } else {
            this.endTime = endTime;
        }

        // Ticks start at the interval boundary at or before startTime: a start of 2000000 ms with
        // a 1800000 ms interval begins at 1800000, at a negative position.
        long markerStartTime = startTime / interval * interval;
        for (long time = markerStartTime; time < endTime; time += interval) {

            TimeTick retainedMarker = null;
            for (Iterator<TimeTick> timeTickIterator = oldMarkers.iterator(); timeTickIterator.hasNext(); ) {
                TimeTick oldMarker = timeTickIterator.next();
                if (oldMarker.time == time) {
                    // Each matched old tick is removed so it is reused at most once; unmatched old
                    // ticks are dropped.
                    timeTickIterator.remove();
                    retainedMarker = oldMarker;
                    break;
                }
            }
            if (retainedMarker == null) {
                retainedMarker = new TimeTick(-1f, formatTime(time), time);
            }

            // The position is recomputed on every call and truncated to whole pixels.
            retainedMarker.position = (long) ((time - startTime) * pixelsPerMillis);
            timeMarkers.add(retainedMarker);
        }
    }

    @Override
    public void drawTimeMarkers(Canvas canvas) {
        for (TimeTick marker : timeMarkers) {
            // draw time line
            if (timeLinePaint != null) {
                // The tick line runs from the top to bottomSpacing above the bar's bottom; the
                // label sits textSpacing to its right at textY.
                canvas.drawLine(marker.position, 0, marker.position, barHeight - bottomSpacing, timeLinePaint);
            }
            // draw time label
            canvas.drawText(
                marker.label,
                marker.position + textSpacing,
                textY,
                textPaint
            );
        }
    }

    @Override
    public void drawNowLine(Canvas canvas, long now, long views) {
        Paint nowMarker = nowLinePaint;
        if (nowMarker == null) {
            return;
        }

        // Nothing is drawn outside the range from startTime to endTime.
        if (now < startTime || now > endTime) {
            return;
        }

        double ppms = pixelsPerMillis;
        long relative = now - startTime;
        // The truncated x is moved left by the stroke width and half of nowLineWidth: 600000 ms
        // after start at the default scale gives 3, and with width 2 the line lands at 0.
        float left = (long) (relative * ppms);

        left -= nowMarker.getStrokeWidth();
        left -= nowLineWidth / 2f;

        drawLineAt(canvas, left);
    }

    public void drawLineAt(Canvas canvas, float left) {
        Paint nowMarker = nowLinePaint;
        if (nowMarker == null) {
            return;
        }
        // The line runs from below the time bar to the bottom of the canvas.
        canvas.drawLine(left, barHeight, left, canvas.getHeight(), nowMarker);

    }

    public void setTextPaint(TextPaint textPaint) {
        this.textPaint = textPaint;
        Rect textBounds = new Rect();
        this.textPaint.getTextBounds("1234567890:AMP", 0, 14, textBounds);
        // Recomputes textY from the new paint, using the same gravity rules as the constructor.
        switch (gravity) {
            case 0:
                textY = textBounds.height();
                break;
            case 1:
                textY = (barHeight + textBounds.height()) / 2f - bottomSpacing;
                break;
            case 2:
                textY = barHeight - bottomSpacing;
                break;
        }
    }

    public String formatTime(long time) {
        // not implemented in this renderer
        throw null;
    }

    /**
     * One tick: its label and time are fixed, and its position is updated on each setTimeRange.
     */
    private static final class TimeTick {
        public final String label;
        public final long time;
        public float position;

        public TimeTick(float position, String label, long time) {
            this.position = position;
            this.label = label;
            this.time = time;
        }
    }
}
