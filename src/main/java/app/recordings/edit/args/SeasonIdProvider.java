package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;

import i.f.a.a_2;
import i.f.b.l_2;

public final class SeasonIdProvider extends l_2<String> implements a_2<String> {
    public final EditRecordingGroupActivity activity;
    
    public SeasonIdProvider(final EditRecordingGroupActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final String invoke() {
        return this.activity.getIntent().getStringExtra("seasonId");
    }
}
