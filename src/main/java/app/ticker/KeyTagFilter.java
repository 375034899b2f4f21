/*
 * Same tag predicate as the other filters, used by ImageTicker.cancel(tag, key) to remove matching
 * pairs from a single key's list. invoke casts its argument to Pair, so any other type throws
 * ClassCastException.
 */
package app.ticker;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Verify the tag of an arbitrary Pair[Any, _]
 */
public final class KeyTagFilter extends Lambda implements Function1 {
    public final Object tag;

    public KeyTagFilter(Object tag) {
        super(1);
        this.tag = tag;
    }

    @Override
    public Object invoke(Object o) {
        return matches((Pair) o);
    }

    public final boolean matches(Pair<? extends Object, ? extends Function0<Unit>> pair) {
        return Intrinsics.areEqual(pair.getFirst(), tag);
    }
}
