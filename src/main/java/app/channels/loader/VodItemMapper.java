/*
 * Builds channel stream items from a user's rental entitlements and returns them in an already
 * completed future. The media items of all rentals are first flattened into one list in rental
 * order, with a null item list counted as empty. Each item is then converted, using the
 * presenter's settings store for times and its auth cache for availability.
 */
package app.channels.loader;

import app.channels.list.ChannelStreamItem;
import app.common.data.ParcelableList;
import app.entitlement.store.UserPurchaseEntitlements;
import app.entitlement.store.UserRentalEntitlement;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.image.MediaItem;
import app.ui.datetime.TimeFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class VodItemMapper extends Lambda<app.observable.ObservableFuture<List<? extends ChannelStreamItem>>>
        implements Function1<UserPurchaseEntitlements, app.observable.ObservableFuture<List<? extends ChannelStreamItem>>> {
    public final BaseFeedPresenter presenter;

    public VodItemMapper(BaseFeedPresenter presenter, List list) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final app.observable.ObservableFuture<List<? extends ChannelStreamItem>> invoke(UserPurchaseEntitlements entitlements) {
        Iterable rentals = entitlements.getRentals();
        ArrayList mediaItems = new ArrayList<>();
        // Example: rentals holding [a, b], null and [c] flatten to [a, b, c].
        for (UserRentalEntitlement rental : (Iterable<UserRentalEntitlement>) rentals) {
            List rentalItems = rental.getMediaItems();
            if (rentalItems == null) {
                rentalItems = kotlin.collections.CollectionsKt.emptyList();
            }
            kotlin.collections.CollectionsKt.addAll(mediaItems, rentalItems);
        }

        // The list is sized to the flattened item count, with one stream item per media item.
        Collection streamItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mediaItems, 10));
        for (MediaItem mediaItem : (ArrayList<MediaItem>) mediaItems) {
            Date expiryDate = mediaItem.getExpiryDate();
            // An item is not expired when it has no expiry date or the current time is still
            // before that date. At exactly the expiry instant it counts as expired: for example, a
            // current time of 1000 against an expiry of 1000 gives false.
            boolean notExpired = true;
            if (expiryDate != null) {
                if (presenter.getSettingsStore().getCurrentTime() >= expiryDate.getTime()) {
                    notExpired = false;
                }
            } else {
                notExpired = true;
            }

            String id = mediaItem.getId();
            String broadcastText = null;
            // A null id throws NullPointerException, so the whole mapping fails instead of
            // returning a future.
            if (id == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            ParcelableList<Image> images = mediaItem.getImages();
            ImageUrl image = images != null ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getDefaultFormat()) : null;
            String title = mediaItem.getTitle();
            boolean available = presenter.getAuthCache().isAvailable(mediaItem);
            Long broadcastStart = mediaItem.getEarliestBroadcastStartTime();
            // The earliest broadcast start, when present, is converted to local time and
            // formatted; otherwise broadcastText stays null.
            if (broadcastStart != null) {
                long broadcastStartMillis = broadcastStart;
                broadcastText = TimeFormatter.formatTime$default(presenter.getAppContext().getResources(), presenter.getSettingsStore().toLocalTime(broadcastStartMillis), presenter.getSettingsStore(), false, 8, null);
            }

            // Every item built here carries the type tag "vod" and its expiry result as
            // notExpired.
            streamItems.add(new ChannelStreamItem(id, image, title, available, null, mediaItem, broadcastText, notExpired, false, false, false, "vod", 768, null));
        }

        // The future already holds the list, so no work is deferred.
        return app.observable.ObservableFuture.Companion.of(streamItems);
    }
}
