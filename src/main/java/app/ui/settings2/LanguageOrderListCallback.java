/*
 * Receives a new list of settings rows for a SettingsFragment and hands it to the fragment's
 * adapter. It then redraws and re-highlights the rows and lets the fragment restore focus.
 */
package app.ui.settings2;

import java.util.List;

import app.ui.settings.item.SettingsItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LanguageOrderListCallback extends Lambda implements Function1 {
    public final SettingsFragment fragment;

    public LanguageOrderListCallback(SettingsFragment settingsFragment) {
        super(1);
        this.fragment = settingsFragment;
    }

    public final void invoke(List<SettingsItem> languages) {
        List<SettingsItem> list;
        // A null list is treated as empty, so the adapter is cleared rather than given null.
        if (languages != null) {
            list = languages;
        } else {
            list = CollectionsKt.emptyList();
        }
        SettingsFragment.getAdapter(this.fragment).setItems(list);
        // Redraw and highlight run only after setItems, so both use the new items.
        SettingsFragment.getAdapter(this.fragment).notifyDataSetChanged();
        SettingsFragment.getAdapter(this.fragment).updateHighlight();
        // Rows that come in while the page has the focus take the highlight.
        this.fragment.refocusIfNeeded();
    }

    @Override
    public Object invoke(Object o) {
        // This is the untyped Function1 entry point: it casts to List, forwards and returns Unit.
        invoke((List) o);
        return Unit.INSTANCE;
    }
}
