package app.detail.options;

import app.listing.manager.ListingController;
import app.listing.manager.ListingStore;
import app.playback.thumbs.ThumbsPlaybackCache;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

import dagger.MembersInjector;

/**
 * Static setters that each assign one dependency into a field of the given fragment.
 */
public final class LinearPlayerInjector {

    /**
     * The ThumbsPlaybackCache goes into the fragment's analyticsTracker field.
     */
    public static void setAdTracker(LinearPlayerFragment target, ThumbsPlaybackCache adTracker) {
        target.analyticsTracker = adTracker;
    }

    /**
     * The ListingController goes into trackingHelper.
     */
    public static void setSessionTracker(LinearPlayerFragment target, ListingController sessionTracker) {
        target.trackingHelper = sessionTracker;
    }

    /**
     * The ListingStore goes into playerLifecycle.
     */
    public static void setAnalyticsTracker(LinearPlayerFragment target, ListingStore analyticsTracker) {
        target.playerLifecycle = analyticsTracker;
    }

}
