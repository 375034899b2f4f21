/*
 * Static setters that store one dependency each in a VodPlayerPresenter field: a SettingsCache,
 * SectionTracker, ListingStore, TickScheduler or MediaRepository. They only assign, so a second
 * call replaces the earlier value, and no argument is checked for null.
 */
package app.decoration;

import app.analytics.SectionTracker;
import app.content.mapping.MediaRepository;
import app.listing.manager.ListingStore;
import app.jalreto.SettingsCache;
import app.ticker.TickScheduler;

public final class PlayerInjector {
    public static void injectSessionKeeper(VodPlayerPresenter vodPlayerPresenter, SettingsCache sessionKeeper) {
        vodPlayerPresenter.settingsCache = sessionKeeper;
    }

    public static void injectPlaybackRequest(VodPlayerPresenter vodPlayerPresenter, SectionTracker sectionTracker) {
        vodPlayerPresenter.sectionTracker = sectionTracker;
    }

    public static void injectBreadcrumbPresenter(VodPlayerPresenter vodPlayerPresenter, ListingStore listingStore) {
        vodPlayerPresenter.listingStore = listingStore;
    }

    public static void injectPlayerInfo(VodPlayerPresenter vodPlayerPresenter, TickScheduler tickScheduler) {
        vodPlayerPresenter.tickScheduler = tickScheduler;
    }

    public static void injectTimeline(VodPlayerPresenter vodPlayerPresenter, MediaRepository mediaRepository) {
        vodPlayerPresenter.mediaRepository = mediaRepository;
    }
}
