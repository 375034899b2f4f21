/*
 * Contract for reporting watchlist additions and removals of a media group from a page.
 */
package app.analytics.events;

public interface WatchlistEvents {

    void addToWatchlist(String mediaGroupId, String mediaGroupName, String pageName);

    void removeFromWatchlist(String mediaGroupId, String mediaGroupName, String pageName);
}
