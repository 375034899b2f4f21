package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class RecordingGroupToggleHandler extends l_2 implements b_2 {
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
        return x.a;
    }
}
