/*
 * Maps the authorization result to a page URL future. If authorized, it loads Settings and defers
 * to ThumbUrlSelector with this index; otherwise it completes at once with null.
 */
package app.playback.thumbs;

import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThumbsByAvailability extends Lambda implements Function1 {
	public final int index;

	public final PlaybackDataSource owner;

	@Override
	public Object invoke(Object value) {
		return (this.resolveThumbUrl((Boolean)value));
	}

	public final ObservableFuture<String> resolveThumbUrl(boolean it) {
		ObservableFuture result = it?PlaybackDataSource.getCache(this.owner).getSettings().flatMap(new ThumbUrlSelector(this)):ObservableFuture.Companion.of((Object)((String)null));
		return result;
	}

	public ThumbsByAvailability(PlaybackDataSource owner, int index) {
	super(1);
	this.owner = owner;
	this.index = index;
	}
}
