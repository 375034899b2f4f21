/*
 * Fills the repository, promotion-events and channel-list-service fields of a BrowseController by
 * direct assignment, with one static method per field. Nothing is checked, so a null argument is
 * stored as is, and a repeat call replaces the earlier value.
 */
package app.browse;

import app.categories.CategoriesRepository;
import app.channels.list.ChannelListService;
import app.analytics.events.PromotionEvents;
import dagger.MembersInjector;

public final class BrowseControllerMembersInjector {
    public static void injectRepository(BrowseController presenter, CategoriesRepository repository) {
        presenter.repository = repository;
    }

    public static void injectPromotionEvents(BrowseController presenter, PromotionEvents promotionEvents) {
        presenter.promotionEvents = promotionEvents;
    }

    public static void injectChannelListService(BrowseController presenter, ChannelListService channelListService) {
        presenter.channelListService = channelListService;
    }

}
