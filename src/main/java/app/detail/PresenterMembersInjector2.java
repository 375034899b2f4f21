package app.detail;

import app.analytics.SectionTracker;
import app.content.mapping.MediaRepository;
import app.listing.ListingRepository;
import app.purchase.PurchaseRepository;

/**
 * Method names differ from the fields they set: injectListingRepository sets mediaRepository,
 * injectDownloader sets playerRepository, and injectPurchaseRepository sets resourceHelper.
 */
public final class PresenterMembersInjector2 {
    public static void injectListingRepository(DetailPresenter2 instance, ListingRepository listingRepository) {
        instance.mediaRepository = listingRepository;
    }

    public static void injectDownloader(DetailPresenter2 instance, MediaRepository mediaRepository) {
        instance.playerRepository = mediaRepository;
    }

    public static void injectAnalytics(DetailPresenter2 instance, SectionTracker sectionTracker) {
        instance.analytics = sectionTracker;
    }

    public static void injectPurchaseRepository(DetailPresenter2 instance, PurchaseRepository purchaseRepository) {
        instance.resourceHelper = purchaseRepository;
    }
}
