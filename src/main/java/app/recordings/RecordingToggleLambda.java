/*
 * Boolean callback that shows or hides the adapter's loading indicator, and sets the activity's
 * focus state to 3 when the flag is false.
 */
package app.recordings;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordingToggleLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final RecordingGroupActivity activity;

    @Override
    public Unit invoke(Boolean enabled) {
        // Unboxing here into the primitive parameter throws NullPointerException if null is
        // passed.
        this.applyToggle(enabled);
        return Unit.INSTANCE;
    }

    public final void applyToggle(boolean enabled) {
        RecordingGroupActivity.getAdapter(this.activity).setLoadingIndicator(enabled);
        // Only false changes focus; true leaves the focus state as it was.
        if (!enabled) {
            RecordingGroupActivity.setFocusState(this.activity, 3);
        }

    }

    public RecordingToggleLambda(RecordingGroupActivity activity) {
        super(1);
        this.activity = activity;
    }
}
