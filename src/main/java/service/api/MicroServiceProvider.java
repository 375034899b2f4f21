/*
 * Interface through which callers obtain four microservice clients: personalization, continue
 * watching, bookmarks and watchlist. Each getter returns one client type, and the interface sets
 * no creation or caching rule for them.
 */
package service.api;

import com.ralrevex.horizongo.core.webservice.microservice.bookmarks.BookmarksMicroService;
import com.ralrevex.horizongo.core.webservice.microservice.continuewatching.ContinueWatchingMicroService;
import com.ralrevex.horizongo.core.webservice.microservice.personalization.PersonalizationService;
import com.ralrevex.horizongo.core.webservice.microservice.watchlist.WatchlistMicroService;

public interface MicroServiceProvider {

	PersonalizationService getPersonalizationService();

	ContinueWatchingMicroService getContinueWatchingMicroService();

	BookmarksMicroService getBookmarksMicroService();

	WatchlistMicroService getWatchlistMicroService();
}
