/*
 * Size-bounded LRU map from cache key to entry; each entry weighs twice its key length plus the
 * entry's own size estimate.
 */
package app.epg.cache;

import android.util.LruCache;

public final class EpgMemoryCache
extends LruCache<String, EntryIndex> {
    public EpgMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, EntryIndex entryIndex) {
        return key.length() * 2 + entryIndex.estimateSize();
    }
}
