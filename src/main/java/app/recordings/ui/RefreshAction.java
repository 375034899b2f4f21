/*
 * Zero-argument callback given to HomeGridAdapter. Each invocation asks the view model to load
 * more if needed, scoped to the fragment's lifecycle owner.
 */
package app.recordings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        this.refresh();
        return Unit.INSTANCE;
    }

    public final void refresh() {
        androidx.lifecycle.LifecycleOwner owner = fragment.getLifecycleOwner();
        // getViewModel throws NullPointerException if onCreate has not yet set the view model.
        RecordingsFragment.getViewModel(fragment).loadMoreIfNeeded(owner);
    }

    public RefreshAction(RecordingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final RecordingsFragment fragment;
}
