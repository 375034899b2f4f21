/*
 * String callback that writes each value it receives into the hint of the activity's header
 * binding.
 */
package app.recordings;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchQueryLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final RecordingGroupActivity activity;

    @Override
    public Unit invoke(String query) {
        // The value is forwarded unchanged, including null.
        this.showQuery(query);
        return Unit.INSTANCE;
    }

    public final void showQuery(String query) {
        RecordingGroupActivity.getHeaderBinding(this.activity).setHint(query);
    }

    public SearchQueryLambda(RecordingGroupActivity activity) {
        super(1);
        this.activity = activity;
    }
}
