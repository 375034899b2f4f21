/*
 * Boolean callback that enables or disables the header binding of the recordings activity.
 */
package app.recordings;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StorageBarLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final RecordingGroupActivity activity;

    @Override
    public Unit invoke(Boolean enabled) {
        this.updateStorageBar(enabled);
        return Unit.INSTANCE;
    }

    public final void updateStorageBar(Boolean enabled) {
        // Same headerBinding that StorageUsageLambda fills with the percentage label, so this
        // toggles that storage header.
        RecordingGroupActivity.getBinding(this.activity).headerBinding.setEnabled(enabled);
    }

    public StorageBarLambda(RecordingGroupActivity activity) {
        super(1);
        this.activity = activity;
    }
}
