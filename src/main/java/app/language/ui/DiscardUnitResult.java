/*
 * Callback that casts its argument to Unit and ignores it, returning Unit; the fragment passed to
 * the constructor is not stored.
 */
package app.language.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DiscardUnitResult extends Lambda implements kotlin.jvm.functions.Function1 {
    @Override
    public Object invoke(Object unit) {
        onResult((Unit) unit);
        return Unit.INSTANCE;
    }

    public DiscardUnitResult(BasePlayerFragment basePlayerFragment) {
        super(1);
    }

    public final void onResult(Unit unit) {
    }
}
