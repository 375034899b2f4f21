/*
 * Dagger member-injection helper that stores the given WatchlistApi in the fragment's
 * contentService field.
 */
package app.ui.args;

import app.watchlist2.WatchlistApi;

import dagger.MembersInjector;

public final class FilterMembersInjector {

    public static void injectAdapter(final VodOptionsFragment self, final WatchlistApi component) {
        self.contentService = component;
    }

}
