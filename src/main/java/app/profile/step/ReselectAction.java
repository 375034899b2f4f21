/*
 * Callback handed to the profile adapter with each new profile list; it decides which profile ends
 * up selected. With no saved highlight id, it selects the item whose profile id equals the name of
 * the view model's current color. With a saved id, it selects that id. The adapter then gets
 * allowsSeek().
 */
package app.profile.step;

import java.util.Collection;
import java.util.List;

import app.account.settings.ProfileSwitcherItem;
import app.personalization.PersonalizationColor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReselectAction extends Lambda implements Function0 {

    public final SelectionItemsCallback callback;
    public final List items;

    public ReselectAction(SelectionItemsCallback callback, List items) {
        super(0);
        this.callback = callback;
        this.items = items;
    }

    public final void reselect() {
        SelectionStepFragment fragment = this.callback.fragment;
        Object match = null;
        // Example: items with ids "red" and "blue" and a current color named "blue" select the
        // second item. A null list, or no id that matches, selects nothing.
        if (SelectionStepFragment.getSelectedHighlightId(fragment) == null) {
            Iterable list = this.items;
            if (list != null) {
                // pick the item whose id matches the currently chosen color
                for (Object item : list) {
                    String id = ((ProfileSwitcherItem) item).getProfileId();
                    // The view model's color is read again on each pass of the loop.
                    PersonalizationColor color = (PersonalizationColor) SelectionStepFragment.getViewModel(fragment).getColor().get();
                    if (Intrinsics.areEqual(id, color != null ? color.getName() : null)) {
                        match = item;
                        break;
                    }
                }
                ProfileSwitcherItem selected = (ProfileSwitcherItem) match;
                if (selected != null) {
                    SelectionStepFragment.getAdapter(fragment).selectById(selected.getProfileId());
                }
            }
        } else {
            String highlightId = SelectionStepFragment.getSelectedHighlightId(fragment);
            if (highlightId != null) {
                SelectionStepFragment.getAdapter(fragment).selectById(highlightId);
                Collection list = this.items;
                // The saved id is cleared only once a non-empty list has arrived, so an empty
                // first delivery keeps it for the next one. While it is set, the color match is
                // skipped.
                if (list != null && !list.isEmpty()) {
                    SelectionStepFragment.setSelectedHighlightId(fragment, null);
                }
            }
        }
        // Runs on every path: the highlighted item, or the first, holds the selection.
        SelectionStepFragment.getAdapter(fragment).allowsSeek();
    }

    @Override
    public Object invoke() {
        this.reselect();
        return Unit.INSTANCE;
    }

}
