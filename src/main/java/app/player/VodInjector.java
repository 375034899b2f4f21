/*
 * Static setters for the VOD activity's dependency fields: a SectionTracker into tracker, a
 * ListingStore into dialogHelper and a SettingsCache into playbackHelper.
 */
package app.player;

import app.analytics.SectionTracker;
import app.jalreto.SettingsCache;
import app.listing.manager.ListingStore;

import com.ralrevex.horizongo.core.activity.player.VodActivity;

import dagger.MembersInjector;

/**
 * Holds no state; each setter writes one field directly, so they can run in any order.
 */
public final class VodInjector {
    public static void setVodNotifier(VodActivity vodActivity, SectionTracker activity) {
        vodActivity.tracker = activity;
    }

    public static void setVodTracker(VodActivity vodActivity, ListingStore activity) {
        vodActivity.dialogHelper = activity;
    }

    public static void setVodSettings(VodActivity vodActivity, SettingsCache activity) {
        vodActivity.playbackHelper = activity;
    }
}
