/*
 * Clears the manager's onError callback when invoked, so CallbackForwarder drops later error
 * strings instead of passing them on.
 */
package app.recording;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function0 {
    public final RecordingManager owner;

    @Override
    public Object invoke() {
        reset();
        return Unit.INSTANCE;
    }

    public final void reset() {
        RecordingManager.setOnError(this.owner, null);
    }

    public ResetAction(RecordingManager recordingManager) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.owner = recordingManager;
    }
}
