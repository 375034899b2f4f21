/*
 * A single shared predicate that answers true when a WeakReference no longer has a referent.
 * invoke boxes the boolean result. CacheManager passes INSTANCE, together with its callback list,
 * to q.a.
 */
package c.i.a.a.l.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

public final class ReferenceClearedPredicate extends Lambda implements Function1 {
    public static final ReferenceClearedPredicate INSTANCE = new ReferenceClearedPredicate();

    public final boolean isCleared(WeakReference<Function0<Unit>> reference) {
        return reference.get() == null;
    }

    @Override
    public Object invoke(Object o) {
        return isCleared((WeakReference) o);
    }

    public ReferenceClearedPredicate() {
        super(1);
    }
}
