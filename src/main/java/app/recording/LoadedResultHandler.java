/*
 * Applies a loaded (settings, listing, image URLs) triple to the manager. It sets the loading
 * state, stores the listing as the current recording, publishes the image URLs through the state
 * data and clears the busy flag.
 */
package app.recording;

import app.drm.status.Listing;
import app.model.recording.ImageUrls;
import app.settings.model.Settings;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadedResultHandler extends Lambda implements Function1 {
    public final RecordingManager owner;

    public final void handleLoaded(Triple<Settings, Listing, ImageUrls> triple) {
        Settings settings2 = triple.component1();
        Listing listing = triple.component2();
        ImageUrls imageUrls = triple.component3();
        // True only for OESP version 3 with network recordings enabled exactly true. Version 2, or
        // a null or false flag, gives false.
        this.owner.getLoadingState().set(settings2.getOespVersion() == 3 && Intrinsics.areEqual(settings2.getEnableNetworkRecordings(), Boolean.valueOf(true)));
        RecordingManager.setCurrentRecording(this.owner, listing);
        this.owner.getStateLiveData().set(imageUrls);
        this.owner.getBusy().set(false);
    }

    @Override
    public Object invoke(Object obj) {
        handleLoaded((Triple) obj);
        return Unit.INSTANCE;
    }

    public LoadedResultHandler(RecordingManager recordingManager) {
        super(1);
        this.owner = recordingManager;
    }
}
