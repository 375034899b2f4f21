/*
 * Resolves a page index to a service URL in two steps. Authorization is checked first. Only when
 * the user is authorized are Settings loaded and the URL for that index picked by
 * ThumbUrlSelector. Callers then branch on whether a URL came back, either by running an action or
 * by chaining a follow-up future.
 */
package app.playback.thumbs;

import app.jalreto.SettingsCache;
import app.personalization2.PersonalizationRepository;

import app.observable.Markers;
import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PlaybackDataSource {

	public final SettingsCache cache;

	public final PersonalizationRepository config;

	static {
		new Companion(null);
	}

	public PlaybackDataSource(SettingsCache cache, PersonalizationRepository config) {
	this.cache = cache;
	this.config = config;
	}

	public static final SettingsCache getCache(PlaybackDataSource source) {
	return source.cache;
	}

	public final void loadPageThenRun(int page, Function0<Unit> onEmpty, Function0<Unit> onNotEmpty) {
	// Being unauthorized, a missing service link or an empty URL each run onEmpty. observe starts
	// the chain, and its return value is discarded.
	loadPageUrl(page).onSuccess(new ChooseOnEmptyAction(onEmpty, onNotEmpty)).observe(Markers.getFirst());
	}

	public final ObservableFuture<String> loadPageUrl(int page) {
	return this.config.checkAuthorized().flatMap(new ThumbsByAvailability(this, page));
	}

	public final <T> ObservableFuture<T> loadPageOrFallback(int page, Function0<? extends ObservableFuture<T>> onEmpty, Function0<? extends ObservableFuture<T>> onNotEmpty) {
	// The page index becomes the selector index: 0 watchlist, 1 continue-watching, 2 bookmarks.
	return loadPageUrl(page).flatMap(new ChooseOnEmptyString(onEmpty, onNotEmpty));
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
