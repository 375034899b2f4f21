/*
 * Watchlist analytics callback for the title card: given the detail media, it logs either a
 * removal or an addition for the captured media group id, tagged with the source "Titlecard".
 */
package app.detail;

import app.media.detail.DetailMedia;

public final class TitlecardTracker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DetailViewModel receiver;
    public final String mediaGroupId;

    public final void track(DetailMedia detailMedia) {
        // When the view model's getLoading() is true a removal is logged, otherwise an addition;
        // in both cases media with no contentId logs nothing.
        if (this.receiver.getLoading()) {
            String contentId = detailMedia.contentId;
            if (contentId != null) {
                this.receiver.getAnalytics().removeFromWatchlist(this.mediaGroupId, contentId, "Titlecard");
            }
        } else {
            String contentId = detailMedia.contentId;
            if (contentId != null) {
                this.receiver.getAnalytics().addToWatchlist(this.mediaGroupId, contentId, "Titlecard");
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        track((DetailMedia) obj);
        return kotlin.Unit.INSTANCE;
    }

    public TitlecardTracker(DetailViewModel detailViewModel, String mediaGroupId) {
        super(1);
        this.receiver = detailViewModel;
        this.mediaGroupId = mediaGroupId;
    }
}
