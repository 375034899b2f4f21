package app.epg.cache;

import android.util.LruCache;

public final class EpgMemoryCache
extends LruCache<String, EntryIndex> {
    public EpgMemoryCache(int n2) {
        super(n2);
    }

    @Override
    public int sizeOf(String string2, EntryIndex entryIndex) {
        // Counts two bytes per key character plus the entry's own size estimate.
        return string2.length() * 2 + entryIndex.estimateSize();
    }
}
