package app.epg.render.channel;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.epg.model.Keyed;

import com.elrodor.tvepg.view.EPGView;

/**
 * Attach and detach bracket use by one EPGView. The default implementation accepts alignment 0
 * (anchored to the left edge) or 1 (anchored to the right edge).
 */
public interface ChannelRenderer {

    /**
     * Called when the renderer is attached to the given EPG.
     *
     * @param epg       the EPG to attach to.
     * @param alignment the epg's layout alignment.
     */
    void attach(final EPGView epg, final int alignment);

    /**
     * Called when the renderer is detached from the epg.
     */
    void detach();

    /**
     * Gets the width of the channel column.
     *
     * @return the width of the channel column.
     */
    int getWidth();

    /**
     * Draws a single channel.
     *
     * @param index   the channel's index.
     * @param canvas  the canvas to draw on.
     * @param keyed   the {@link Keyed} object, its {@link Keyed#getKey()} identifies the channel.
     * @param visible the visible rect within its parent.
     */
    void drawChannel(final int index, final Canvas canvas, final Keyed keyed, final Rect visible);

    /**
     * Supplies the rect that a particular channel would occupy if drawn by the renderer.
     *
     * @param index the channel's index.
     * @param rect  the rect holder, this is a rect that has the visible bounds set. Calling this method will set the
     *              "channel" rect bounds on this rect.
     */
    void getChannelRect(final int index, final Rect rect);
}
