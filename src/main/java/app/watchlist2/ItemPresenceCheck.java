/*
 * Looks for one id in a list of channel stream items and returns the yes or no answer wrapped by
 * ObservableFuture.of, a shape that fits a flatMap step after a list load.
 */
package app.watchlist2;

import app.image.CatalogItem;
import app.image.MediaItem;
import app.channels.list.ChannelStreamItem;

import app.observable.ObservableFuture;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemPresenceCheck extends Lambda<ObservableFuture<Boolean>>
        implements Function1<List<? extends ChannelStreamItem>, ObservableFuture<Boolean>> {
    public final String itemId;

    @Override
    public final ObservableFuture<Boolean> invoke(List<? extends ChannelStreamItem> items) {
        boolean containsId = false;
        // An empty list skips the loop and answers false.
        if (!(items.isEmpty()) && (!items.isEmpty())) {
            for (ChannelStreamItem item : items) {
                CatalogItem streamInfo = item.getStreamInfo();
                String id = streamInfo == null ? null : streamInfo.getId();
                // A match on the stream info id or, failing that, on the availability's media
                // group id ends the search; areEqual is null-safe, so items lacking both fields
                // are compared as null.
                if (Intrinsics.areEqual(id, itemId)) {
                    containsId = true;
                    break;
                }

                MediaItem availability = item.getAvailability();
                String mediaGroupId = availability == null ? null : availability.getMediaGroupId();
                if (Intrinsics.areEqual(mediaGroupId, itemId)) {
                    containsId = true;
                    break;
                }
            }
        }
        Boolean contains = containsId;
        return ObservableFuture.Companion.of(contains);
    }

    public ItemPresenceCheck(String itemId) {
        super(1);
        this.itemId = itemId;
    }
}
