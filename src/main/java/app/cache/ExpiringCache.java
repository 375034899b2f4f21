/*
 * Wraps an Android LruCache of fixed capacity and adds expiry on read. A value implementing
 * Timestamped is returned only while its timestamp is null or later than the current time, and the
 * read that finds it expired also removes it.
 */
package app.cache;

import android.util.LruCache;

import app.api.model.Timestamped;

public class ExpiringCache<K, V> {

    public final LruCache<K, V> cache;

    public ExpiringCache(int size) {
        cache = new LruCache<>(size);
    }

    public final V get(K key) {
        V value = cache.get(key);
        if (value == null) {
            return null;
        }

        // values carrying a timestamp are dropped once that time has passed
        if (value instanceof app.api.model.Timestamped) {
            Long timestamp = ((app.api.model.Timestamped) value).getTimestamp();
            // A null timestamp means the value never expires.
            if (timestamp == null) {
                return value;
            } else if (timestamp > System.currentTimeMillis()) {
                return value;
            } else {
                cache.remove(key);
                return null;
            }

        }

        return value;
    }

    public final void put(K key, V value) {
        cache.put(key, value);
    }

    public final void clear() {
        cache.evictAll();
    }

}
