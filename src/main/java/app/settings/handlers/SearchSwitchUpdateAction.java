/*
 * Refreshes the search catalog selector once it is known whether web frequencies exist. When they
 * do, the selector is filled with two switch items, ids 0 and 1. In every case, it then activates
 * the captured switchId and focuses the selector only in mode 3.
 */
package app.settings.handlers;

import app.R;
import app.ui.switches.SwitchButtonItem;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchSwitchUpdateAction extends Lambda implements Function1 {
    public final SearchActivity activity;
    public final int switchId;

    public final void updateCatalogSwitch(boolean hasWebFrequencies) {
        // When the flag is false, the selector keeps whatever items it already holds; nothing is
        // removed.
        if (hasWebFrequencies) {
            SearchActivity.getBinding(activity).catalogSelector
                    .populate(kotlin.collections.CollectionsKt.listOf(new SwitchButtonItem[]{
                            new SwitchButtonItem(0, R.string.search_button_all_catalogs),
                            new SwitchButtonItem(1, R.string.menu_label_web_feed)}));
        }

        // switchId is fixed at construction, so this activates the value captured when the action
        // was created, not any later selection.
        SearchActivity.getBinding(activity).catalogSelector.setSwitchActive(switchId);
        SearchActivity.getBinding(activity).catalogSelector.setFocus(SearchActivity.getMode(activity) == 3);
    }

    @Override
    public Object invoke(Object p1) {
        // A null Boolean throws NullPointerException when unboxed.
        updateCatalogSwitch((Boolean) p1);
        return Unit.INSTANCE;
    }

    public SearchSwitchUpdateAction(SearchActivity activity, int switchId) {
        super(1);
        this.activity = activity;
        this.switchId = switchId;
    }
}
