/*
 * Checks whether a list of watchlist items contains a given title and wraps the answer in an
 * already-completed future. An item matches when its stream info id, its availability's media
 * group id or its stream info summary equals titleId. The scan stops at the first match, and an
 * empty list gives false.
 */
package app.watchlist2;

import app.channels.list.ChannelStreamItem;
import app.image.CatalogItem;
import app.image.MediaItem;
import app.media.detail.DetailMedia;
import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ContainsTitleCheck extends Lambda<ObservableFuture<Boolean>>
        implements Function1<List<? extends ChannelStreamItem>, ObservableFuture<Boolean>> {
    public final String titleId;

    public ContainsTitleCheck(String titleId) {
        super(1);
        this.titleId = titleId;
    }

    @Override
    public final ObservableFuture<Boolean> invoke(List<? extends ChannelStreamItem> items) {
        boolean contains = false;
        item:
        for (ChannelStreamItem item : items) {
            CatalogItem catalogItem = item.getStreamInfo();
            // Intrinsics.areEqual treats two nulls as equal, so a null titleId matches an item
            // whose compared field is null, such as one with no stream info.
            if (!Intrinsics.areEqual(
                    catalogItem != null ? catalogItem.getId() : null,
                    titleId)) {
                MediaItem availability = item.getAvailability();
                if (!Intrinsics.areEqual(availability != null ? availability.getMediaGroupId() : null, titleId)) {
                    DetailMedia detailMedia = item.getStreamInfo();
                    if (!Intrinsics.areEqual(detailMedia != null ? detailMedia.getSummary() : null, titleId)) {
                        continue item;
                    }
                }
            }

            contains = true;
            break;
        }

        return ObservableFuture.Companion.just(contains);
    }
}
