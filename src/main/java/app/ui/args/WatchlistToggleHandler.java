/*
 * Function1 that ignores its Unit value, flips the fragment's watchlisted flag through the static
 * accessors and then calls updateItems. Because the flag is written first, updateItems already
 * sees the new value.
 */
package app.ui.args;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WatchlistToggleHandler extends Lambda implements Function1 {

    public final VodOptionsFragment fragment;

    public final void onToggled(final Unit it) {
        VodOptionsFragment.setWatchlisted(this.fragment, !VodOptionsFragment.isWatchlisted(this.fragment));
        this.fragment.updateItems();
    }

    @Override
    public Object invoke(final Object it) {
        onToggled((Unit) it);
        return Unit.INSTANCE;
    }

    public WatchlistToggleHandler(final VodOptionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

}
