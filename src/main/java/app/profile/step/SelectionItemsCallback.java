package app.profile.step;

import java.util.List;

import app.account.settings.ProfileSwitcherItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Observer of the selection items. Each emission goes to the adapter together with a
 * ReselectAction.
 */
public final class SelectionItemsCallback extends Lambda implements Function1 {

    public final SelectionStepFragment fragment;

    public SelectionItemsCallback(SelectionStepFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void submitItems(List<ProfileSwitcherItem> profileSwitcherItems) {
        // A null list reaches the adapter as kotlin.collections.CollectionsKt.emptyList(). ReselectAction gets the original list,
        // so it can tell null or empty apart from real items.
        SelectionStepFragment.getAdapter(this.fragment).submitProfiles(this.fragment.getLifecycleOwner(), profileSwitcherItems != null ? profileSwitcherItems : kotlin.collections.CollectionsKt.emptyList(), new ReselectAction(this, profileSwitcherItems));
    }

    @Override
    public Object invoke(Object items) {
        submitItems((List) items);
        return Unit.INSTANCE;
    }
}
