/*
 * Success path of the header feed load. It loads the spot's entries into the carousel. If items
 * are available, it marks the header lane ready and scrolls past the extra header space. If not,
 * it runs the lanes callback and removes the pending key. Both paths clear the loading flag and
 * load the default feed last.
 */
package app.channels.loader;

import app.R;
import android.os.Bundle;

import app.account.model.SessionPermissions;
import app.cache.spot.Spot;
import app.carousel.ChannelCarousel;
import app.lanes.adapter.LaneListAdapter;
import app.settings.model.ListingConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeedsLoadSuccessHandler extends Lambda implements Function1 {
    public final Bundle bundle;
    public final ChannelCarousel carousel;
    public final ListingConfig config;
    public final HomeFeedFragment fragment;
    public final String key;
    public final androidx.lifecycle.LifecycleOwner source;
    public final SessionPermissions permissions;

    public FeedsLoadSuccessHandler(HomeFeedFragment homeFeedFragment, ChannelCarousel carousel, String key, androidx.lifecycle.LifecycleOwner source, SessionPermissions permissions, ListingConfig listingConfig, Bundle bundle) {
        super(1);
        this.fragment = homeFeedFragment;
        this.carousel = carousel;
        this.key = key;
        this.source = source;
        this.permissions = permissions;
        this.config = listingConfig;
        this.bundle = bundle;
    }

    @Override
    public Object invoke(Object obj) {
        onLoadSuccess((Spot) obj);
        return Unit.INSTANCE;
    }

    public final void onLoadSuccess(Spot spot) {
        // Loading comes first because the availability check below reads the carousel's state.
        this.carousel.load(spot.getEntries());
        // The lane under key is recounted whether or not entries arrived.
        this.fragment.getDataCache().invalidateLane(this.key);
        if (this.carousel.getItemsAvailable().get()) {
            // A header with entries may take the focus; an empty one is no longer waited for.
            this.fragment.getDataCache().markLaneReady(this.key);
            LaneListAdapter dataCache = this.fragment.getDataCache();
            // The scroll position is the feeds_header_extra_space dimension, converted to whole
            // pixels by getDimensionPixelSize.
            dataCache.setScrollPosition(this.fragment.getAppContext().getResources().getDimensionPixelSize(R.dimen.feeds_header_extra_space));
            this.fragment.setRefreshing(true);
        } else {
            // Unlike the error handler, this path runs the lanes callback before the key is
            // removed.
            this.fragment.getChannelLanesCallback().invoke();
            this.fragment.getDataCache().removePendingKey(this.key);
        }
        // Cleared on both paths, before the default feed load starts.
        this.fragment.getLoadingState().set(false);
        this.fragment.loadDefaultFeed(this.source, this.permissions, this.config, this.bundle);
    }
}
