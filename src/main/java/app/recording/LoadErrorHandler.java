/*
 * Resets the manager's loading state and busy flag when a load fails, so neither stays set; the
 * error itself is neither logged nor shown.
 */
package app.recording;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadErrorHandler extends Lambda implements Function1 {
    public final RecordingManager owner;

    public final void handleError(Throwable th) {
        this.owner.getLoadingState().set(false);
        this.owner.getBusy().set(false);
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public LoadErrorHandler(RecordingManager recordingManager) {
        super(1);
        this.owner = recordingManager;
    }
}
