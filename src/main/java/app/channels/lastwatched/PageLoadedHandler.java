/*
 * Success callback that stores a loaded CueThumbnailLookup on its SubtitleLoader as the scrubber
 * definition.
 */
package app.channels.lastwatched;

import app.media.CueThumbnailLookup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PageLoadedHandler extends Lambda implements Function1 {
    public final SubtitleLoader loader;

    public final void invoke(CueThumbnailLookup cueThumbnailLookup) {
        SubtitleLoader.setScrubberDefinition(this.loader, cueThumbnailLookup);
        // A negative last position skips the update. A position of 0 or more is reapplied through
        // updateScrubPosition, and only after the lookup has been stored.
        if (SubtitleLoader.getLastPosition(this.loader) >= 0L) {
            this.loader.updateScrubPosition(SubtitleLoader.getLastPosition(this.loader));
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((CueThumbnailLookup) o);
        return Unit.INSTANCE;
    }

    public PageLoadedHandler(SubtitleLoader subtitleLoader) {
        super(1);
        this.loader = subtitleLoader;
    }
}
