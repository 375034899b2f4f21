/*
 * Zero-argument callback handed to HomeGridAdapter. Each time it is invoked, it posts an
 * AdapterRefreshRunnable onto the grid's message queue, but only when the fragment is not in tab
 * mode.
 */
package app.recordings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredRefreshAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        this.refresh();
        return Unit.INSTANCE;
    }

    public final void refresh() {
        // Tab fragments skip the post, and getBinding is reached only after that check, so in tab
        // mode no view is needed.
        if (!RecordingsFragment.isTabFragment(fragment)) {
            RecordingsFragment.getBinding(fragment).recyclerView.post(new AdapterRefreshRunnable(this));
        }
    }

    public DeferredRefreshAction(RecordingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final RecordingsFragment fragment;
}
