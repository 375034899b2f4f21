package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;

import i.f.a.a_2;
import i.f.b.l_2;

public final class ModeProvider extends l_2 implements a_2 {
    public final EditRecordingGroupActivity activity;
    
    public final int getMode() {
        // Without a "mode" extra this returns 0, the same as an explicit mode of zero.
        return this.activity.getIntent().getIntExtra("mode", 0);
    }
    
    public ModeProvider(final EditRecordingGroupActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        return this.getMode();
    }
}
