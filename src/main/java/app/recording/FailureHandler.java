/*
 * Handles the failure of a recording operation on a given listing. It clears the manager's busy
 * flag, logs the error, and shows a failure message tagged with the stored request id, together
 * with whether the listing's time window is within range and the listing's program title.
 */
package app.recording;

import app.drm.status.Listing;
import app.image.CatalogItem;
import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FailureHandler extends Lambda implements Function1 {
    public final RecordingManager owner;
    public final androidx.lifecycle.LifecycleOwner target;
    public final int requestId;
    /**
     * The listing the message describes; its start and end times are read directly, so it must not
     * be null.
     */
    public final Listing session;

    public final void handleFailure(Throwable th) {
        this.owner.getBusy().set(false);
        LogFacade.error(th);
        boolean isWithinRange = RecordingManager.getPreferences(this.owner).isWithinRange(this.session.getStartTime(), this.session.getEndTime());
        CatalogItem program = this.session.getProgram();
        // mask 8 leaves the fourth flag at its default value
        RecordingManager.showMessage$default(this.owner, this.target, this.requestId, false, false, isWithinRange, program != null ? program.getTitle() : null, 8, null);
    }

    @Override
    public Object invoke(Object obj) {
        handleFailure((Throwable) obj);
        return Unit.INSTANCE;
    }

    public FailureHandler(RecordingManager recordingManager, androidx.lifecycle.LifecycleOwner target, int requestId, Listing session) {
        super(1);
        this.owner = recordingManager;
        this.target = target;
        this.requestId = requestId;
        this.session = session;
    }
}
