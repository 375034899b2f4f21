/*
 * Picks one microservice URL from Settings according to the owning ThumbsByAvailability's index,
 * returning it as an immediate future.
 */
package app.playback.thumbs;

import app.settings.model.Link;
import app.settings.model.MicroServiceDependencies;
import app.settings.model.Settings;

import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThumbUrlSelector extends Lambda<ObservableFuture<String>> implements Function1<Settings, ObservableFuture<String>> {
	public final ThumbsByAvailability owner;

	@Override
	public final ObservableFuture<String> invoke(Settings it) {
		String url=null;
		// Index 0 is the watchlist service, 1 continue-watching, and 2 bookmarks. Any other index,
		// missing dependencies or a missing link leaves url null.
		switch(owner.index){
			case 1:
				MicroServiceDependencies dependencies = it.getDependencies();
				if (dependencies != null) {
					Link continueWatchingService = dependencies.getContinueWatchingService();
					if (continueWatchingService != null)
						 url =continueWatchingService.getUrl();
				}
				break;
			case 0:
				MicroServiceDependencies dependencies2 = it.getDependencies();
				if (dependencies2 != null) {
					Link wathlistService = dependencies2.getWatchlistService();
					if (wathlistService != null)
						url = wathlistService.getUrl();
				}
				break;
			// Case 2 is the last one, so it needs no break.
			case 2:
			MicroServiceDependencies dependencies3 = it.getDependencies();
			if (dependencies3 != null) {
				Link bookmarkService = dependencies3.getBookmarkService();
				if (bookmarkService != null)
					url =  (bookmarkService.getUrl());
			}
		}
		// A null result reaches ChooseOnEmptyAction or ChooseOnEmptyString as empty, the same as
		// for an unauthorized user.
		return ObservableFuture.Companion.of(url);
	}

	public ThumbUrlSelector(ThumbsByAvailability owner) {
	super(1);
	this.owner = owner;
	}
}
