/*
 * Static setters copy four dependencies into fields of a given DetailActivityPresenter; each call
 * writes one field and nothing else, so the calls are independent and may run in any order.
 */
package app.detail;

import app.analytics.SectionTracker;
import app.content.mapping.MediaRepository;
import app.listing.ListingRepository;
import app.purchase.PurchaseRepository;

/**
 * Method names differ from the fields they set: injectListingRepository sets mediaRepository,
 * injectDownloader sets playerRepository, and injectPurchaseRepository sets resourceHelper.
 */
public final class DetailActivityPresenterMembersInjector {
    public static void injectListingRepository(DetailActivityPresenter instance, ListingRepository listingRepository) {
        // The value is assigned without conversion, so mediaRepository must be declared with a
        // type that accepts a ListingRepository.
        instance.mediaRepository = listingRepository;
    }

    public static void injectDownloader(DetailActivityPresenter instance, MediaRepository mediaRepository) {
        instance.playerRepository = mediaRepository;
    }

    public static void injectAnalytics(DetailActivityPresenter instance, SectionTracker sectionTracker) {
        instance.analytics = sectionTracker;
    }

    public static void injectPurchaseRepository(DetailActivityPresenter instance, PurchaseRepository purchaseRepository) {
        // A second call replaces the earlier value, and nothing here checks for null.
        instance.resourceHelper = purchaseRepository;
    }
}
