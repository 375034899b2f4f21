/*
 * Turns a user's purchase entitlements into the list items of ListViewModel. It gathers the media
 * items of every rental into one flat list. Each item becomes a ChannelStreamItem with its id,
 * packshot image, title, expiry state, formatted earliest broadcast time and a live flag. The list
 * is then published, and the error state is set when the list is empty.
 */
package app.catalog.view;

import app.channels.list.ChannelStreamItem;
import app.guide.model.Image;
import app.image.MediaItem;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.entitlement.store.UserPurchaseEntitlements;
import app.entitlement.store.UserRentalEntitlement;
import app.common.data.ParcelableList;
import app.ui.datetime.TimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class ResultMapper extends Lambda implements Function1 {
    public final void accept(UserPurchaseEntitlements purchases) {
        Iterable rentals = purchases.getRentals();
        Collection allMediaItems = new ArrayList();
        for (Object rental : rentals) {
            List mediaItems;
            UserRentalEntitlement it = (UserRentalEntitlement) rental;
            Collection target = allMediaItems;
            List rentalMediaItems = it.getMediaItems();
            // A rental with no media item list contributes nothing instead of failing.
            if (rentalMediaItems == null) {
                mediaItems = kotlin.collections.CollectionsKt.emptyList();
            } else {
                mediaItems = rentalMediaItems;
            }
            i.a.q.a(target, mediaItems);
        }
        Iterable mediaItemList = (List) allMediaItems;
        Collection streamItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mediaItemList, 10));
        for (Object element : mediaItemList) {
            MediaItem it2 = (MediaItem) element;
            Date expiryDate = it2.getExpirationDate();
            // An item stays live unless it has an expiration date the clock has reached. With
            // expiry at 1000 ms, a clock at 999 gives true and a clock at 1000 gives false; an
            // item with no date stays true.
            boolean live = true;
            if (expiryDate != null) {
                if (ListViewModel.access$getTimeProvider$p(ResultMapper.this.viewModel).nowMillis() >= ((long) expiryDate.getTime())) {
                    live = false;
                }
            }
            String id = it2.getId();
            if (id != null) {
                ParcelableList<Image> images = it2.getImages();
                // Images are searched with the stream image keys; an item without images gets a
                // null packshot.
                ImageUrl packshot = images != null ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getImageStreamKeys()) : null;
                String title = it2.getTitle();
                boolean isExpired = ListViewModel.access$getActivityTracker$p(ResultMapper.this.viewModel).isExpired(it2);
                Long broadcastStartTime = it2.getEarliestBroadcastStartTime();
                // The broadcast time is formatted relative to now, using the view model's
                // resources and clock; an item without a start time gets a null label.
                streamItems.add(new ChannelStreamItem(id, packshot, title, isExpired, null, it2, broadcastStartTime != null ? TimeFormatter.formatRelativeDateTime$default(ListViewModel.access$getContext$p(ResultMapper.this.viewModel).getResources(), ListViewModel.access$getTimeProvider$p(ResultMapper.this.viewModel).calendarAt(broadcastStartTime.longValue()), ListViewModel.access$getTimeProvider$p(ResultMapper.this.viewModel), false, 8, null) : null, live, false, false, false, "vod", 768, null));
            } else {
                // An item without an id stops the whole mapping with a NullPointerException, so
                // nothing is published for that result.
                Intrinsics.throwNpe();
                throw null;
            }
        }
        ResultMapper.this.viewModel.getItems().set((List) streamItems);
        // The error state is true when no items were mapped, so an empty purchase list shows the
        // same state as a failed load.
        ResultMapper.this.viewModel.getErrorState().set(((List) streamItems).isEmpty());
    }

    @Override
    public Object invoke(Object obj) {
        accept((UserPurchaseEntitlements) obj);
        return Unit.INSTANCE;
    }

    public ResultMapper(ListViewModel listViewModel) {
        super(1);
        this.viewModel = listViewModel;
    }

    public final ListViewModel viewModel;
}
