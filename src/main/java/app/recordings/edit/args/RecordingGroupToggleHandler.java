package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RecordingGroupToggleHandler extends Lambda implements Function1 {
    public final EditRecordingGroupActivity activity;
    
    public final void applyFlag(final boolean flag) {
        EditRecordingGroupActivity.presenterOf(this.activity).setFlag(flag);
    }
    
    public RecordingGroupToggleHandler(final EditRecordingGroupActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    @Override
    public Object invoke(final Object flag) {
        this.applyFlag((Boolean) flag);
        return Unit.INSTANCE;
    }
}
