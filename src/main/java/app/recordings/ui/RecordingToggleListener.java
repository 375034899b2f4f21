/*
 * Observes the recording fragment's progress value and copies it to the list binding's loading
 * flag. When progress turns false it rebuilds the items and posts RestoreFocusRunnable to the
 * recycler view. That runnable calls refreshSelection later on the UI thread, after updateItems
 * has returned.
 */
package app.recordings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordingToggleListener extends Lambda implements Function1 {
    public final RecordingFragment fragment;

    public final void onRecordingToggled(boolean progress) {
        RecordingFragment.access$getBinding(fragment).setLoading(progress);
        if (!progress) {
            RecordingFragment.access$updateItems(fragment);
            RecordingFragment.access$getBinding(fragment).recyclerView.post(new RestoreFocusRunnable(this));
        }
    }

    @Override
    public Object invoke(Object p1) {
        onRecordingToggled((Boolean) p1);
        return Unit.INSTANCE;
    }

    public RecordingToggleListener(RecordingFragment recordingFragment) {
        super(1);
        fragment = recordingFragment;
    }
}
