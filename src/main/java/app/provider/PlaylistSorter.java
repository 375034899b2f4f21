/*
 * Turns a Catalog into a new Catalog whose provider list is filtered and sorted by
 * ProviderNameComparator. It drops providers that point at a different parent, and copies name,
 * code, counts and timestamps unchanged. A single shared instance is exposed because the transform
 * holds no state.
 */
package app.provider;

import android.text.TextUtils;

import app.catalog.model.Catalog;
import app.catalog.model.Provider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistSorter extends Lambda<Catalog> implements Function1<Catalog, Catalog> {

    public static final PlaylistSorter INSTANCE = new PlaylistSorter();

    public PlaylistSorter() {
        super(1);
    }

    @Override
    public final Catalog invoke(Catalog it) {
        // Stays null when the catalog has no provider list, so the result keeps a null list rather
        // than an empty one.
        List<Provider> sortedProviders = null;
        List<Provider> providers = it.getProviders();
        if (providers != null) {
            List<Provider> filtered = new ArrayList<>();
            for (Provider p : providers) {
                // keep providers without a parent id, or whose parent id is their own non-null id
                boolean isExcluded = !TextUtils.isEmpty(p.getParentId()) &&
                        (!Intrinsics.areEqual(p.getParentId(), p.getId()) || p.getId() == null);
                // Parent "" or null keeps the provider; parent "a" with id "a" keeps it; parent
                // "a" with id "b", or with a null id, drops it.
                if (!isExcluded) {
                    filtered.add(p);
                }
            }
            // Sorting works on the filtered copy, leaving the input list's order untouched.
            sortedProviders = CollectionsKt.sortedWith(filtered, new ProviderNameComparator());
        }

        return new Catalog(sortedProviders, it.getName(), it.getCode(), it.getEntryCount(),
                it.getTotalResults(), it.getUpdated(), it.getTimestamp());
    }
}
