/*
 * Reacts to a storage quota response. A level other than OK is reported through the error
 * callback, yet processing carries on. When the manager has a current recording, recording starts
 * with the manager's onError callback and a success message is shown with the forceRefresh flag
 * and the recording's range and title. With no current recording, the busy flag is cleared
 * instead.
 */
package app.recording;

import app.drm.status.Listing;
import app.image.CatalogItem;
import app.model.recording.StorageQuota;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackCallbackHandler extends Lambda implements Function1 {
    public final RecordingManager owner;
    /**
     * Receives the non-OK capacity level; it is called before any recording starts.
     */
    public final Function1 errorCallback;
    public final androidx.lifecycle.LifecycleOwner target;
    public final boolean forceRefresh;

    public final void handleResponse(StorageQuota storageQuota) {
        RecordingsListViewModel.CapacityState level = storageQuota.getLevel();
        RecordingsListViewModel.CapacityState capacityState = RecordingsListViewModel.CapacityState.OK;
        if (level != capacityState) {
            this.errorCallback.invoke(storageQuota.getLevel());
        }
        Listing currentRecording = RecordingManager.getCurrentRecording(this.owner);
        if (currentRecording != null) {
            RecordingManager owner = this.owner;
            // Recording starts before the message is shown, the reverse of the order
            // RetryLoadHandler uses.
            owner.startRecording(this.target, currentRecording, RecordingManager.getOnError(owner));
            RecordingManager recordingManager = this.owner;
            androidx.lifecycle.LifecycleOwner target = this.target;
            boolean forceRefresh = this.forceRefresh;
            boolean isWithinRange = RecordingManager.getPreferences(this.owner).isWithinRange(currentRecording.getStartTime(), currentRecording.getEndTime());
            CatalogItem program = currentRecording.getProgram();
            RecordingManager.showMessage(recordingManager, target, 0, true, forceRefresh, isWithinRange, program != null ? program.getTitle() : null);
            // This branch returns without clearing the busy flag.
            return;
        }
        this.owner.getBusy().set(false);
    }

    @Override
    public Object invoke(Object obj) {
        handleResponse((StorageQuota) obj);
        return Unit.INSTANCE;
    }

    public PlaybackCallbackHandler(RecordingManager recordingManager, Function1 function1, androidx.lifecycle.LifecycleOwner target, boolean forceRefresh) {
        super(1);
        this.owner = recordingManager;
        this.errorCallback = function1;
        this.target = target;
        this.forceRefresh = forceRefresh;
    }
}
