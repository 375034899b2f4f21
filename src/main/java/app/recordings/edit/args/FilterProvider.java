/*
 * Supplies the filter int extra from an EditRecordingGroupActivity's intent, reading it on each
 * call and yielding 0 when absent. invoke boxes the value as an Integer for the untyped Function0
 * interface.
 */
package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FilterProvider extends Lambda implements Function0 {
    public final EditRecordingGroupActivity activity;
    
    public final int getFilter() {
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
