/*
 * Adapter menu callback: unboxes the selected item through Number and passes the int to
 * onMenuItemSelected, where only 2 opens bookmark editing.
 */
package app.continuewatching;

import kotlin.Unit;

public final class MenuSelectListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ContinueWatchingFragment fragment;

    @Override
    public Object invoke(Object num) {
        invoke(((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int item) {
        ContinueWatchingFragment.handleMenuItem(fragment, item);
    }

    public MenuSelectListener(ContinueWatchingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
