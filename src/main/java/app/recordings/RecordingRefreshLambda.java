/*
 * No-argument callback that asks the activity's view model to load a page. It passes the
 * activity's lifecycle owner, and each invocation issues one loadPage call.
 */
package app.recordings;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecordingRefreshLambda extends Lambda<Unit> implements Function0<Unit> {
    public final RecordingGroupActivity activity;

    @Override
    public Unit invoke() {
        this.refresh();
        return Unit.INSTANCE;
    }

    public final void refresh() {
        RecordingGroupActivity.getViewModel(this.activity).loadPage(this.activity.getLifecycleOwner());
    }

    public RecordingRefreshLambda(RecordingGroupActivity activity) {
        // Arity 0 marks this as a no-argument function for the Kotlin Lambda base class.
        super(0);
        this.activity = activity;
    }
}
