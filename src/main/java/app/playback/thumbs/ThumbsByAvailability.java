package app.playback.thumbs;

import app.observable.w;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThumbsByAvailability extends Lambda implements Function1 {
	public final int index;

	public final PlaybackDataSource owner;

	@Override
	public Object invoke(Object value) {
		return (this.resolveThumbUrl((Boolean)value));
	}

	/**
	 * When it is false the settings are never read; the result carries a null URL, which callers
	 * treat as empty.
	 */
	public final w<String> resolveThumbUrl(boolean it) {
		w result = it?PlaybackDataSource.getCache(this.owner).getSettings().flatMap(new ThumbUrlSelector(this)):w.a.of((Object)((String)null));
		return result;
	}

	public ThumbsByAvailability(PlaybackDataSource owner, int index) {
	super(1);
	this.owner = owner;
	this.index = index;
	}
}
