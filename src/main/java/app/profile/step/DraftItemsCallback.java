package app.profile.step;

import java.util.List;

import app.account.settings.PersonalizationChannelItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Observer of the draft items. Each emission goes to the adapter together with a
 * ClearSelectionAction.
 */
public final class DraftItemsCallback extends Lambda implements Function1 {

    public final ListStepFragment fragment;

    public DraftItemsCallback(ListStepFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void submitItems(List<PersonalizationChannelItem> items) {
        // A null list reaches the adapter as kotlin.collections.CollectionsKt.emptyList(). ClearSelectionAction gets the original
        // list, so a null one skips restoring.
        ListStepFragment.getAdapter(this.fragment).submitOptions(this.fragment.getLifecycleOwner(), items != null ? items : kotlin.collections.CollectionsKt.emptyList(), new ClearSelectionAction(this, items));
    }

    @Override
    public Object invoke(Object items) {
        this.submitItems((List) items);
        return Unit.INSTANCE;
    }
}
