/*
 * Base for repositories that put network calls behind named, size-bounded ExpiringCache instances.
 * Subclasses register caches by name. fetchCached then either returns a cached value at once or
 * issues the request through createRequest and stores the mapped result on success. Every read,
 * write and clear synchronizes on the individual cache object. The constructor registers the
 * repository with the PlaybackController as a Clearable, so the controller can call reset or clear
 * on it.
 */
package app.playback.thumbs;

import app.cache.ExpiringCache;
import app.net.response.ResponseUtils;
import app.net.response.WrappedIOException;

import app.observable.ObservableFuture;

import com.squareup.moshi.Moshi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

import retrofit2.Call;

public abstract class CachedRepository implements Clearable {

	public final Moshi moshi;

	public final PlaybackController playerCallbacks;

	/**
	 * A LinkedHashMap, so clear visits caches in registration order. Registering the same name
	 * again replaces the earlier cache and its contents.
	 */
	public final Map<String, ExpiringCache<String, ?>> caches;

	public boolean active;

	public CachedRepository(Moshi moshi, PlaybackController playerCallbacks) {

		this.moshi = moshi;
		this.playerCallbacks = playerCallbacks;
		this.playerCallbacks.register(this);
		this.caches = (Map<String, ExpiringCache<String, ?>>)(new LinkedHashMap<String, ExpiringCache<String, ?>>());
	}

	public final void registerCache(String cacheName, int maxSize) {
		this.caches.put(cacheName, new ExpiringCache<String, Object>(maxSize));
	}

	@Override
	public void reset() {
		this.clear();
	}

	@Override
	public void clear() {
		Iterator iterator = this.caches.entrySet().iterator();

		while(iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
			Object lock = entry.getValue();
			synchronized(lock) {
				ExpiringCache it = (ExpiringCache)entry.getValue();
				it.clear();
			}
		}

	}

	public final Moshi getMoshi() {
		return this.moshi;
	}

	public final PlaybackController getPlayer() {
		return this.playerCallbacks;
	}

	public boolean isActive() {
		return this.active;
	}

	/**
	 * An unregistered cacheName falls back to a plain, uncached request. A null read counts as a
	 * miss and issues the request again. The value stored is the mapper's output, not the raw
	 * response.
	 */
	public final <T, O> ObservableFuture<O> fetchCached(String cacheName, final String key, Class<T> clazz, Call<T> request, Function1<? super T, ? extends O> mapper) {
		final ExpiringCache cache = (ExpiringCache)this.caches.get(cacheName);
		if (cache != null) {
			Object result;
			synchronized(cache) {
				result = cache.get(key);
			}

			return result != null ? ObservableFuture.Companion.of((O) result) : this.createRequest(clazz, request, mapper, (Function2)null).doOnSuccess(new CacheStoreAction(cache, key));
		} else {
			return this.createRequest(clazz, request, mapper, (Function2)null);
		}
	}

	public final <T, O> ObservableFuture<O> fetchCachedByRequest(String cacheName, Class<T> clazz, Call<T> request, Function1<? super T, ? extends O> mapper) {
		// The full request URL is the key, so calls that differ only in query parameters occupy
		// separate entries.
		String cacheKey = request.request().url().toString();
		return this.fetchCached(cacheName, cacheKey, clazz, request, mapper);
	}

	public final <T, O> ObservableFuture<O> createRequest(Class<T> clazz, Call<T> request, Function1<? super T, ? extends O> mapper, Function2<? super Headers, ? super T, ? extends T> onError) {
		return ResponseUtils.createFuture(request, clazz, this.moshi, this.playerCallbacks, new WrappedIOException(), this.isActive(), onError, mapper);
	}
}
