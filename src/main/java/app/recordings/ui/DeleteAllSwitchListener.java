/*
 * Copies each boolean it receives into the loading flag of the given fragment's binding, returning
 * Unit so it can serve as a Kotlin one-argument callback.
 */
package app.recordings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteAllSwitchListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final RecordingFragment fragment;

    public DeleteAllSwitchListener(RecordingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onDeleteAllChanged(boolean deleteAll) {
        fragment.getBinding().setLoading(deleteAll);
    }

    @Override
    public Unit invoke(Boolean bool) {
        // The argument must be non-null, since it is unboxed for this call.
        onDeleteAllChanged(bool);
        return Unit.INSTANCE;
    }
}
