package app.feed.screens;

import app.bookmarks.BookmarkSource;
import app.channels.ChannelRepository;

/**
 * Each injector assigns one dependency. onStart and onCreate throw if the needed field is still null.
 */
public final class TabsFragmentInjector {
    public static void injectTabSwitcher(TabsFragment tabsFragment, BookmarkSource bookmarkSource) {
        tabsFragment.tabSwitcher = bookmarkSource;
    }

    public static void injectPageTracker(TabsFragment tabsFragment, ChannelRepository iChannelRepository) {
        tabsFragment.pageTracker = iChannelRepository;
    }
}
