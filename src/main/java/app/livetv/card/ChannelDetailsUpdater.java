package app.livetv.card;

import app.drm.status.Listing;
import app.image.CatalogItem;

import androidx.databinding.ObservableField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelDetailsUpdater extends Lambda implements Function1 {
    public final WatchingViewModel controller;

    public ChannelDetailsUpdater(WatchingViewModel controller) {
        super(1);
        this.controller = controller;
    }

    /**
     * Copies listing details into the view model's live fields.
     */
    public final void onProgramDetails(Listing programDetails) {
        ObservableField liveField;
        // A null start or end time leaves the previous value in place rather than clearing it.
        if (programDetails.getStartTime() != null) {
            liveField = this.controller.getStartTimeLive();
            Long startTime = programDetails.getStartTime();
            // The epoch value is turned into a Calendar by the view model's clock.
            liveField.set(this.controller.getClock().calendarAt(startTime.longValue()));
        }
        if (programDetails.getEndTime() != null) {
            liveField = this.controller.getEndTimeLive();
            Long endTime = programDetails.getEndTime();
            liveField.set(this.controller.getClock().calendarAt(endTime.longValue()));
        }
        ObservableField<String> subtitleLive = this.controller.getSubtitleLive();
        CatalogItem item = programDetails.getProgram();
        // Unlike the times, the subtitle is cleared to null when the listing has no program.
        subtitleLive.set(item != null ? item.getTitle() : null);
    }

    @Override
    public Object invoke(Object programDetails) {
        onProgramDetails((Listing) programDetails);
        return Unit.INSTANCE;
    }
}
