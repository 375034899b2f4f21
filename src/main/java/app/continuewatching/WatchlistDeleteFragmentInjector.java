/*
 * Assigns the given WatchlistApi to WatchlistDeleteFragment's repository field, replacing any
 * earlier value.
 */
package app.continuewatching;

import app.watchlist2.WatchlistApi;

public final class WatchlistDeleteFragmentInjector {
    public static void injectWatchlistApi(WatchlistDeleteFragment fragment, WatchlistApi watchlistApi) {
        fragment.repository = watchlistApi;
    }
}
