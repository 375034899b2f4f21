package app.continuewatching;

import app.watchlist2.WatchlistApi;

/**
 * Sets the watchlistApi field of a WatchlistDeleteFragment.
 */
public final class TabbedFragmentInjector {
    public static void injectWatchlistApi(WatchlistDeleteFragment fragment, WatchlistApi watchlistApi) {
        fragment.repository = watchlistApi;
    }
}
