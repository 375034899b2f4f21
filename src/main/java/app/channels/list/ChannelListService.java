/*
 * Source of channel list items: fetchChannels loads them for a menu item, and fetchChannelsPage
 * loads them for a key with a possibly null filter and sort and a page size. ChannelListViewModel
 * compares the size of each result with the expected size to set hasMore.
 */
package app.channels.list;

import app.observable.ObservableFuture;
import app.settings.model.MenuItem;

import java.util.List;

public interface ChannelListService {
    // Initializes the companion object together with the interface.
    boolean companionLoaded = loadCompanion();

    static boolean loadCompanion() {
        Companion companion = Companion.INSTANCE;
        return true;
    }

    ObservableFuture<List<ChannelStreamItem>> fetchChannels(MenuItem menuItem);

    ObservableFuture<List<ChannelStreamItem>> fetchChannelsPage(String key, String filter, String sort, int pageSize);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
