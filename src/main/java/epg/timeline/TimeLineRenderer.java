/*
 * Contract for the guide's time bar: a visible time range, a pixels-per-millisecond scale, the bar
 * height, and drawing of ticks and a current-time line.
 */
package epg.timeline;

import android.graphics.Canvas;

/**
 * Renderer for timeline in EPGView
 */
public interface TimeLineRenderer {

    void setTimeRange(long start, long end);

    void setPixelOffset(int pixels);

    int getBarHeight();

    void drawTimeMarkers(Canvas canvas);

    void drawNowLine(Canvas canvas, long now, long views);

    long getStartTime();

    long getEndTime();

    double getPixelsPerMillis();
}
