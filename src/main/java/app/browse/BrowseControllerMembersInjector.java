package app.browse;

import app.categories.CategoriesRepository;
import app.channels.list.ChannelListService;
import app.analytics.events.PromotionEvents;
import dagger.MembersInjector;

/**
 * Static setters that inject dependencies into a BrowseController. Each one assigns the field
 * directly, with no null check.
 */
public final class BrowseControllerMembersInjector {
    public static void injectNetworkMonitor(BrowseController presenter, CategoriesRepository networkMonitor) {
        presenter.repository = networkMonitor;
    }

    public static void injectUserPreferences(BrowseController presenter, PromotionEvents userPreferences) {
        presenter.config = userPreferences;
    }

    public static void injectPosterRepository(BrowseController presenter, ChannelListService posterRepository) {
        presenter.itemFactory = posterRepository;
    }

}
