package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;

import i.f.a.a_2;
import i.f.b.l_2;

public final class FilterProvider extends l_2 implements a_2 {
    public final EditRecordingGroupActivity activity;
    
    public final int getFilter() {
        // Without a "filter" extra this returns 0, the same as an explicit zero filter.
        return this.activity.getIntent().getIntExtra("filter", 0);
    }
    
    public FilterProvider(final EditRecordingGroupActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        return this.getFilter();
    }
}
