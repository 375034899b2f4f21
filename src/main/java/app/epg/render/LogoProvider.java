package app.epg.render;

import android.graphics.drawable.Drawable;

/**
 * DefaultChannelRenderer calls this for every channel it draws and places the result at its
 * intrinsic size.
 */
public interface LogoProvider {

    /**
     * Provide a logo for a channel.
     *
     * @param key       the channel's key.
     * @param maxWidth  the maximum content area width.
     * @param maxHeight the maximum content area height.
     * @return a {@link Drawable}, or {@code null} if there is none.
     */
    Drawable getLogo(final String key, final int maxWidth, final int maxHeight);
}
