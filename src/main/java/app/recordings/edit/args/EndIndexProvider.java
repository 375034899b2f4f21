/*
 * Supplies the endIndex long extra from an EditRecordingGroupActivity's intent, reading it on each
 * call and yielding 0 when absent. invoke boxes the long as a Long for the untyped Function0
 * interface.
 */
package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EndIndexProvider extends Lambda implements Function0 {
    public final EditRecordingGroupActivity activity;
    
    public final long getEndIndex() {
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
