/*
 * Static setters that place dependencies into fields of the linear player activity: a
 * ChannelRepository into streamLoader, a SectionTracker into tracker and a ListingStore into
 * playbackState.
 */
package app.player;

import app.analytics.SectionTracker;
import app.channels.ChannelRepository;
import app.listing.manager.ListingStore;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;

import dagger.MembersInjector;

/**
 * Holds no state; each setter writes one field directly, so the setters can be called in any
 * order.
 */
public final class LinearPlayerInjector {
    public static void setPlayerNotificationSettings(LinearPlayerActivity linearPlayerActivity, ChannelRepository activity) {
        linearPlayerActivity.streamLoader = activity;
    }

    public static void setPlayerNotifier(LinearPlayerActivity linearPlayerActivity, SectionTracker activity) {
        linearPlayerActivity.tracker = activity;
    }

    public static void setPlayerTracker(LinearPlayerActivity linearPlayerActivity, ListingStore activity) {
        linearPlayerActivity.playbackState = activity;
    }
}
