package app.playback.thumbs;

import app.cache.ExpiringCache;

import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;

public final class CacheStoreAction extends Lambda implements Function1 {
	public final ExpiringCache cache;

	public final String key;

	@Override
	public Object invoke(Object o) {
		this.store(o);
		return Unit.a;
	}

	public final void store(Object result) {
		// Locks the cache object itself, the same monitor that fetchCached and clear use.
		synchronized(this.cache) {
			this.cache.put(this.key, result);
			Unit unit = Unit.a;
		}
	}

	public CacheStoreAction(ExpiringCache cache, String key) {
	super(1);
	this.cache = cache;
	this.key = key;
	}
}
