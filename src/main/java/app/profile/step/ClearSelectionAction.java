/*
 * Callback handed to the channel adapter with each new option list; it finishes restoring the list
 * step from saved state. When the list has items, it reselects the saved highlight id and applies
 * the saved focus state through changeState, which calls setState. It then clears both values so
 * later deliveries skip them, and in state 1 it calls allowsCasting() on the adapter.
 */
package app.profile.step;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ClearSelectionAction extends Lambda implements Function0 {

    public final DraftItemsCallback callback;
    public final List items;

    public ClearSelectionAction(DraftItemsCallback callback, List items) {
        super(0);
        this.callback = callback;
        this.items = items;
    }

    public final void clearSelection() {
        Collection list = this.items;
        // A null or empty list leaves highlightId and pendingFocus in place, so the restore waits
        // for the first delivery that has items. Example: saved focus 2 and id "x" give
        // selectById("x") and setState(2); state is then 2, so allowsCasting() is skipped.
        if (list != null && !list.isEmpty()) {
            String highlightId = ListStepFragment.getHighlightId(this.callback.fragment);
            if (highlightId != null) {
                ListStepFragment.getAdapter(this.callback.fragment).selectById(highlightId);
            }

            ListStepFragment.setHighlightId(this.callback.fragment, (String) null);
            Integer pendingFocus = ListStepFragment.getPendingFocus(this.callback.fragment);
            if (pendingFocus != null) {
                int focus = pendingFocus;
                ListStepFragment.changeState(this.callback.fragment, focus);
            }

            ListStepFragment.setPendingFocus(this.callback.fragment, (Integer) null);
            int state = ListStepFragment.getState(this.callback.fragment);
            ListStepFragment.getCompanion();
            if (state == 1) {
                ListStepFragment.getAdapter(this.callback.fragment).allowsCasting();
            }
        }
    }

    @Override
    public Object invoke() {
        this.clearSelection();
        return Unit.INSTANCE;
    }
}
