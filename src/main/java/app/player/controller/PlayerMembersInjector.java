/*
 * Static setters that inject a BasePlayerPresenter's five collaborators, one field each. Method
 * and parameter names do not always match the field set: injectRepository fills watchlistApi, and
 * injectAnalytics stores a ContinueWatchingRepository. Go by the assignment, and note that each
 * call overwrites its field with no checks.
 */
package app.player.controller;

import app.bookmarks.BookmarkSource;
import app.continuewatching2.ContinueWatchingRepository;
import app.listing.manager.ListingStore;
import media.playout.resolve.PlayoutRepository;
import app.watchlist2.WatchlistApi;

public final class PlayerMembersInjector {
	public static void injectRepository (BasePlayerPresenter instance, WatchlistApi repository) {
		instance.watchlistApi = repository;
	}

	public static void injectLoader (BasePlayerPresenter instance, BookmarkSource loader) {
		instance.loader = loader;
	}

	public static void injectAnalytics (BasePlayerPresenter instance, ContinueWatchingRepository analytics) {
		instance.analytics = analytics;
	}

	public static void injectProgressReporter (BasePlayerPresenter instance, ListingStore progressReporter) {
		instance.progressReporter = progressReporter;
	}

	public static void injectPlayerModel (BasePlayerPresenter instance, PlayoutRepository playerModel) {
		instance.playerModel = playerModel;
	}
}
