/*
 * Forwards a string to whatever onError callback the RecordingManager holds at call time, and
 * drops it when none is set, for example after ResetAction has cleared it.
 */
package app.recording;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallbackForwarder extends Lambda implements Function1 {
    public final RecordingManager owner;

    public CallbackForwarder(RecordingManager recordingManager) {
        super(1);
        this.owner = recordingManager;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        Function1 onError = RecordingManager.getOnError(this.owner);
        if (onError != null) {
            onError.invoke(str);
        }
    }
}
