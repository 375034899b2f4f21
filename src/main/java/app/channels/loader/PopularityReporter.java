/*
 * Handles a chosen listing: it sends a promotion-open event tagged LiveAndPopular with the
 * captured source, listing id and position. It then passes the source, the listing and the cache
 * flag to the presenter's item update listener.
 */
package app.channels.loader;

import app.drm.status.Listing;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PopularityReporter extends Lambda implements Function1 {
    public final boolean fromCache;
    public final int position;
    public final BaseFeedPresenter presenter;
    public final String source;

    public PopularityReporter(BaseFeedPresenter presenter, String source, int position, boolean fromCache) {
        super(1);
        this.presenter = presenter;
        this.source = source;
        this.position = position;
        this.fromCache = fromCache;
    }

    public final void reportAndSave(Listing listing) {
        this.presenter.promotionEvents.sendPromotionOpen("LiveAndPopular", null, null, this.source, listing.getListingId(), this.position);
        // The event is sent before the listener runs, so it is recorded even if the listener
        // throws.
        BaseFeedPresenter.access$getItemUpdateListener(this.presenter).invoke(this.source, listing, this.fromCache);
    }

    @Override
    public Object invoke(Object listing) {
        this.reportAndSave((Listing) listing);
        return Unit.INSTANCE;
    }
}
