package app.player.controller;

import app.image.MediaItem;

public final class EpisodeTitleErrorHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    public final MediaItem $media;
    public final ContentLoadHandler this$0;

    public EpisodeTitleErrorHandler(ContentLoadHandler contentLoadHandler, MediaItem mediaItem) {
        super(1);
        this.this$0 = contentLoadHandler;
        this.$media = mediaItem;
    }

    /**
     * If loading the group fails, the media title fills both title and subtitle and the
     * description is cleared. The success fallback, by contrast, leaves the description unchanged.
     */
    public final void applyFallbackTitle(Throwable th) {
        this.this$0.this$0.getTitle().a(this.$media.getTitle());
        this.this$0.this$0.getSubtitle().a(this.$media.getTitle());
        this.this$0.this$0.getDescription().a(null);
    }

    @Override
    public Object invoke(Object o) {
        applyFallbackTitle((Throwable) o);
        return i.x.a;
    }
}
