/*
 * One-argument Kotlin callback that turns the loading indicator on or off on the adapter of an
 * EditRecordingGroupActivity, fetching the adapter on each call.
 */
package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RecordingGroupToggleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final EditRecordingGroupActivity activity;
    
    public final void applyFlag(final boolean flag) {
        this.activity.getAdapter().setLoadingIndicator(flag);
    }
    
    public RecordingGroupToggleHandler(final EditRecordingGroupActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    @Override
    public Unit invoke(final Boolean flag) {
        // Auto-unboxing means a null flag throws NullPointerException instead of reaching the
        // adapter.
        this.applyFlag(flag);
        return Unit.INSTANCE;
    }
}
