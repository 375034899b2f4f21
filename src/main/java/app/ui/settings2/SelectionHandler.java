/*
 * Adapts SettingsFragment.openSettingItemAt to a Kotlin one-argument function, so that a selected
 * position opens the settings item at that position.
 */
package app.ui.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionHandler extends Lambda implements Function1 {
    public final SettingsFragment fragment;

    public SelectionHandler(SettingsFragment settingsFragment) {
        super(1);
        this.fragment = settingsFragment;
    }

    @Override
    public Object invoke(Object o) {
        // The boxed argument must be a Number; intValue narrows it to the int position that is
        // passed on.
        invoke(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int p1) {
        SettingsFragment.openSettingItemAt(this.fragment, p1);
    }
}
