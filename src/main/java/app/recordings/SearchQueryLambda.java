package app.recordings;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Pushes each query string into the header binding.
 */
public final class SearchQueryLambda extends Lambda implements Function1<String, Unit> {
    public final RecordingGroupActivity activity;

    @Override
    public Object invoke(Object query) {
        // Resolves to the String overload below, not to itself, because the argument's static type
        // is String.
        this.invoke((String) query);
        return Unit.INSTANCE;
    }

    public final void invoke(String query) {
        RecordingGroupActivity.getHeaderBinding(this.activity).setQuery(query);
    }

    public SearchQueryLambda(RecordingGroupActivity activity) {
        super(1);
        this.activity = activity;
    }
}
