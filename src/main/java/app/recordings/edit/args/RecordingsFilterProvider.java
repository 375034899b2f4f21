/*
 * Supplies the filter int extra from an EditRecordingsActivity's intent, reading it on each call
 * and yielding 0 when absent. invoke boxes the value as an Integer for the untyped Function0
 * interface.
 */
package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecordingsFilterProvider extends Lambda implements Function0 {
    public final EditRecordingsActivity activity;
    
    public final int getFilter() {
        return this.activity.getIntent().getIntExtra("filter", 0);
    }
    
    public RecordingsFilterProvider(final EditRecordingsActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        return this.getFilter();
    }
}
