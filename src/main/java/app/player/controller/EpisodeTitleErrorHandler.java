/*
 * Handles a failed media-group lookup for ContentLoadHandler by showing the media item's own title
 * as both title and subtitle and clearing the description. The throwable itself is ignored and not
 * logged.
 */
package app.player.controller;

import app.image.MediaItem;

public final class EpisodeTitleErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MediaItem $media;
    public final ContentLoadHandler this$0;

    public EpisodeTitleErrorHandler(ContentLoadHandler contentLoadHandler, MediaItem mediaItem) {
        super(1);
        this.this$0 = contentLoadHandler;
        this.$media = mediaItem;
    }

    public final void applyFallbackTitle(Throwable th) {
        this.this$0.this$0.getTitle().set(this.$media.getTitle());
        this.this$0.this$0.getSubtitle().set(this.$media.getTitle());
        this.this$0.this$0.getDescription().set(null);
    }

    @Override
    public Object invoke(Object o) {
        applyFallbackTitle((Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
}
