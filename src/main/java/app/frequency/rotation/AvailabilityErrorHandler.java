/*
 * Handles a failed availability lookup for a media item by setting the detail view model's loading
 * flag from the item's own DASH representations. The caller passes this object as a one-argument
 * Kotlin function that receives the Throwable. invoke casts the argument, delegates, and returns
 * Unit.
 */
package app.frequency.rotation;

import app.image.MediaItem;
import app.net.response.DashUtils;

import androidx.databinding.ObservableBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class AvailabilityErrorHandler extends Lambda implements Function1 {
    public final MediaItem $item;
    public final DetailViewModel $this_updateVodBlock;

    public AvailabilityErrorHandler(DetailViewModel detailViewModel, MediaItem mediaItem) {
        super(1);
        this.$this_updateVodBlock = detailViewModel;
        this.$item = mediaItem;
    }

    @Override
    public Object invoke(Object obj) {
        onAvailabilityError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onAvailabilityError(Throwable error) {
        ObservableBoolean loading = this.$this_updateVodBlock.getLoading();
        Collection filterDashRepresentations = DashUtils.filterDashRepresentations(this.$item);
        // The flag is true only when the filtered collection is non-null and has at least one
        // entry. The error itself is never inspected.
        loading.set(filterDashRepresentations != null && !filterDashRepresentations.isEmpty());
    }
}
