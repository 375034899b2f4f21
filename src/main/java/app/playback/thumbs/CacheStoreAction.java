/*
 * Callback that writes a successful result into an ExpiringCache under a fixed key. It locks on
 * the cache object itself, the same monitor CachedRepository uses for its reads and clears.
 */
package app.playback.thumbs;

import app.cache.ExpiringCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CacheStoreAction extends Lambda implements Function1 {
	public final ExpiringCache cache;

	public final String key;

	@Override
	public Object invoke(Object o) {
		this.store(o);
		return Unit.INSTANCE;
	}

	public final void store(Object result) {
		synchronized(this.cache) {
			this.cache.put(this.key, result);
			Unit unit = Unit.INSTANCE;
		}
	}

	public CacheStoreAction(ExpiringCache cache, String key) {
	super(1);
	this.cache = cache;
	this.key = key;
	}
}
