/*
 * Static setter that stores a WatchlistApi in a PosterLoader's repository field.
 */
package app.epg.channels.actions;

public final class PresenterInjector {

    public static void injectDependency(PosterLoader instance, app.watchlist2.WatchlistApi repository) {
        instance.repository = repository;
    }
}
