/*
 * Handles a (String, Integer) result by ignoring its contents and doing what RetryLoadHandler does
 * on completion. It shows a success message for the stored listing with the stored request id,
 * forceRefresh flag, range and title, then starts recording that listing with the manager's
 * current onError callback.
 */
package app.recording;

import app.drm.status.Listing;
import app.image.CatalogItem;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringIntResultHandler extends Lambda implements Function1 {
    public final RecordingManager owner;
    public final androidx.lifecycle.LifecycleOwner target;
    public final int requestId;
    public final boolean forceRefresh;
    public final Listing session;

    /**
     * Neither part of the pair is read; only its arrival triggers the message and the recording.
     */
    public final void handleResult(Pair<String, Integer> pair) {
        RecordingManager owner = this.owner;
        androidx.lifecycle.LifecycleOwner target = this.target;
        int requestId = this.requestId;
        boolean forceRefresh = this.forceRefresh;
        boolean isWithinRange = RecordingManager.getPreferences(owner).isWithinRange(this.session.getStartTime(), this.session.getEndTime());
        CatalogItem program = this.session.getProgram();
        RecordingManager.showMessage(owner, target, requestId, true, forceRefresh, isWithinRange, program != null ? program.getTitle() : null);
        RecordingManager recordingManager = this.owner;
        recordingManager.startRecording(this.target, this.session, RecordingManager.getOnError(recordingManager));
    }

    @Override
    public Object invoke(Object obj) {
        // The cast means an argument that is not a Pair throws ClassCastException before any
        // message is shown.
        handleResult((Pair) obj);
        return Unit.INSTANCE;
    }

    public StringIntResultHandler(RecordingManager recordingManager, androidx.lifecycle.LifecycleOwner target, int requestId, boolean forceRefresh, Listing session) {
        super(1);
        this.owner = recordingManager;
        this.target = target;
        this.requestId = requestId;
        this.forceRefresh = forceRefresh;
        this.session = session;
    }
}
