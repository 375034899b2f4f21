package app.decoration;

import app.analytics.SectionTracker;
import app.content.mapping.MediaRepository;
import app.listing.manager.ListingStore;
import app.session.SessionKeeper;
import app.ticker.TickScheduler;

/**
 * Static field-injection helpers. Each writes one dependency straight into a non-private
 * VodPlayerPresenter field.
 */
public final class PlayerInjector implements dagger.MembersInjector<VodPlayerPresenter> {
    public static void injectSessionKeeper(VodPlayerPresenter vodPlayerPresenter, SessionKeeper sessionKeeper) {
        vodPlayerPresenter.sessionKeeper = sessionKeeper;
    }

    /**
     * The field named playbackRequest receives a SectionTracker, and breadcrumbPresenter below
     * receives a ListingStore.
     */
    public static void injectPlaybackRequest(VodPlayerPresenter vodPlayerPresenter, SectionTracker sectionTracker) {
        vodPlayerPresenter.playbackRequest = sectionTracker;
    }

    public static void injectBreadcrumbPresenter(VodPlayerPresenter vodPlayerPresenter, ListingStore listingStore) {
        vodPlayerPresenter.breadcrumbPresenter = listingStore;
    }

    public static void injectPlayerInfo(VodPlayerPresenter vodPlayerPresenter, TickScheduler tickScheduler) {
        vodPlayerPresenter.playerInfo = tickScheduler;
    }

    public static void injectTimeline(VodPlayerPresenter vodPlayerPresenter, MediaRepository mediaRepository) {
        vodPlayerPresenter.timeline = mediaRepository;
    }
}
