/*
 * Static setters that assign a session tracker and a search source straight into the public fields
 * of a GlobalSearchContentProvider.
 */
package app.inline.player;

import app.client.AbstractClient;

import com.ralrevex.horizongo.core.provider.GlobalSearchContentProvider;

public final class GlobalSearchContentProviderInjector {
    public static void injectSessionTracker(final GlobalSearchContentProvider globalSearchContentProvider, final AbstractClient abstractClient) {
        // Overwrites any value already set. Null is not checked for.
        globalSearchContentProvider.sessionTracker = abstractClient;
    }

    public static void injectSearchSource(final GlobalSearchContentProvider globalSearchContentProvider, final SearchResultSource searchResultSource) {
        globalSearchContentProvider.searchRepository = searchResultSource;
    }
}
