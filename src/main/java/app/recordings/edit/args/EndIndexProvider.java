package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;

import i.f.a.a_2;
import i.f.b.l_2;

public final class EndIndexProvider extends l_2 implements a_2 {
    public final EditRecordingGroupActivity activity;
    
    public final long getEndIndex() {
        // A missing "endIndex" extra yields 0, so absent cannot be told apart from an explicit
        // zero.
        return this.activity.getIntent().getLongExtra("endIndex", 0L);
    }
    
    public EndIndexProvider(final EditRecordingGroupActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        return this.getEndIndex();
    }
}
