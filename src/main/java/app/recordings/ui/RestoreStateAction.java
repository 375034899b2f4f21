/*
 * Callback passed to restoreAndLoad by onCreateView after recreation. It puts the saved adapter
 * state back, then posts a ScrollTargetResolver that decides focus.
 */
package app.recordings.ui;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RestoreStateAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        this.restore();
        return Unit.INSTANCE;
    }

    public final void restore() {
        // This is null when the saved bundle had no "adapter" entry, and then neither the restore
        // nor the focus lookup happens.
        if (savedAdapterState == null) {
            return;
        }

        RecordingsFragment.getAdapter(fragment).restoreState(savedAdapterState);
        // Posting defers the focus lookup until the recycler view runs its queued work, after
        // restoreState has applied its changes.
        RecordingsFragment.getBinding(fragment).recyclerView.post(new ScrollTargetResolver(this));
    }

    public RestoreStateAction(RecordingsFragment fragment, Bundle savedAdapterState) {
        super(0);
        this.fragment = fragment;
        this.savedAdapterState = savedAdapterState;
    }

    public final Bundle savedAdapterState;
    public final RecordingsFragment fragment;
}
