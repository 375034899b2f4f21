package app.settings;

import app.ui.options.StatefulOption;

import com.ralrevex.horizongo.core.activity.settings.SkoOptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SkoOptionSelectedAction extends Lambda implements Function1 {
    public final SkoOptionActivity activity;

    /**
     * Reads the lifecycle owner from the activity on each call, not once at construction.
     */
    public final void onOptionSelected(StatefulOption data) {
        int state = data.getId();
        // State 0 opts in, state 1 opts out; other states are ignored
        if (state == 0) {
            SkoOptionActivity.getViewModel(activity).updateOptIn(activity.getLifecycleOwner(), true);
        } else if (state == 1) {
            SkoOptionActivity.getViewModel(activity).updateOptIn(activity.getLifecycleOwner(), false);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // A null option throws NullPointerException at getId.
        onOptionSelected((StatefulOption) p1);
        return Unit.INSTANCE;
    }

    public SkoOptionSelectedAction(SkoOptionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
