/*
 * Static setters that place a ContinueWatchingRepository, a BookmarkSource and an ErrorEvents
 * instance into a LogoLoader's repository, store and errReporter fields, one value per call.
 */
package app.epg.channels.actions;

public final class PresenterMembersInjector {

    public static void injectFieldT(LogoLoader instance, app.continuewatching2.ContinueWatchingRepository repository) {
        instance.repository = repository;
    }
    public static void injectFieldU(LogoLoader instance, app.bookmarks.BookmarkSource cache) {
        instance.store = cache;
    }
    public static void injectFieldV(LogoLoader instance, app.analytics.events.ErrorEvents store) {
        instance.errReporter = store;
    }
}
