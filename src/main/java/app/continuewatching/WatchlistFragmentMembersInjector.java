/*
 * Sets the WatchlistApi that WatchlistFragment.onCreate hands to its SortableListModel, so it must
 * run before onCreate.
 */
package app.continuewatching;

import app.watchlist2.WatchlistApi;

public final class WatchlistFragmentMembersInjector {

    public static void injectModule(WatchlistFragment fragment, WatchlistApi instance) {
        fragment.module = instance;
    }

}
