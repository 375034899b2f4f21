/*
 * Runs when a retried load completes with Unit. It shows a success message for the stored listing,
 * using the request id and forceRefresh flag it was built with and the listing's range and title.
 * It then starts recording that listing with the manager's current onError callback.
 */
package app.recording;

import app.drm.status.Listing;
import app.image.CatalogItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RetryLoadHandler extends Lambda implements Function1 {
    public final RecordingManager owner;
    public final androidx.lifecycle.LifecycleOwner target;
    public final int requestId;
    public final boolean forceRefresh;
    public final Listing session;

    /**
     * The Unit value carries nothing and is ignored.
     */
    public final void onCompleted(Unit unit) {
        RecordingManager owner = this.owner;
        androidx.lifecycle.LifecycleOwner target = this.target;
        int requestId = this.requestId;
        boolean forceRefresh = this.forceRefresh;
        boolean isWithinRange = RecordingManager.getPreferences(owner).isWithinRange(this.session.getStartTime(), this.session.getEndTime());
        CatalogItem program = this.session.getProgram();
        // The message is shown before startRecording is called; passing true sets this apart from
        // the failure handlers, which pass false.
        RecordingManager.showMessage(owner, target, requestId, true, forceRefresh, isWithinRange, program != null ? program.getTitle() : null);
        RecordingManager recordingManager = this.owner;
        // onError is read at this moment, so a callback already cleared by ResetAction is passed
        // as null.
        recordingManager.startRecording(this.target, this.session, RecordingManager.getOnError(recordingManager));
    }

    @Override
    public Object invoke(Object obj) {
        onCompleted((Unit) obj);
        return Unit.INSTANCE;
    }

    public RetryLoadHandler(RecordingManager recordingManager, androidx.lifecycle.LifecycleOwner target, int requestId, boolean forceRefresh, Listing session) {
        super(1);
        this.owner = recordingManager;
        this.target = target;
        this.requestId = requestId;
        this.forceRefresh = forceRefresh;
        this.session = session;
    }
}
