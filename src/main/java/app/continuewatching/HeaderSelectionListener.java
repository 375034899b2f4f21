/*
 * Adapts a WatchlistFragment to a one-argument Kotlin function that passes a selected header index
 * to onHeaderSelected through the static selectHeader bridge.
 */
package app.continuewatching;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeaderSelectionListener
        extends Lambda
        implements Function1 {

    public final void invoke(int p1) {
        WatchlistFragment.selectHeader(fragment, p1);
    }

    @Override
    public final Object invoke(Object p1) {
        // A null argument throws when unboxed.
        invoke(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public HeaderSelectionListener(WatchlistFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final WatchlistFragment fragment;
}
