package app.ticker;

import i.Pair;
import i.Unit;
import i.f.a.Function0;
import i.f.a.Function1;
import i.f.b.Intrinsics;
import i.f.b.Lambda;

/**
 * Verify the tag of an arbitrary Pair[Any, _]
 */
public final class TagFilter extends Lambda implements Function1 {
    public final Object tag;

    public TagFilter(Object tag) {
        super(1);
        this.tag = tag;
    }

    @Override
    public Object invoke(Object o) {
        return matches((Pair) o);
    }

    public final boolean matches(Pair<? extends Object, ? extends Function0<Unit>> pair) {
        return Intrinsics.a(pair.c(), tag);
    }
}
