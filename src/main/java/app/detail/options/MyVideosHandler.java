/*
 * Receives the loaded DetailMedia and sends a watchlist event for listingId with the source My
 * Videos. It sends a remove when the fragment's singleRecording flag is set and an add otherwise.
 * A media with a null title sends nothing in either branch.
 */
package app.detail.options;

import app.media.detail.DetailMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MyVideosHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;
    public final String listingId;

    public final void invoke(DetailMedia detailMedia) {
        if (this.fragment.isSingleRecording()) {
            String title = detailMedia.getTitle();
            if (title != null) {
                this.fragment.getAppConfig().removeFromWatchlist(this.listingId, title, "My Videos");
                return;
            }
            return;
        }
        String title = detailMedia.getTitle();
        if (title != null) {
            this.fragment.getAppConfig().addToWatchlist(this.listingId, title, "My Videos");
        }
    }

    @Override
    public Object invoke(Object obj) {
        invoke((DetailMedia) obj);
        return Unit.INSTANCE;
    }

    public MyVideosHandler(DetailOptionsFragment detailOptionsFragment, String listingId) {
        super(1);
        this.fragment = detailOptionsFragment;
        this.listingId = listingId;
    }
}
