/*
 * Decides whether a weak reference in the listener list should be dropped. It can be passed where
 * a one-argument Kotlin function is expected.
 */
package app.ticker2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

public final class ListenerMatcher extends Lambda implements Function1 {
    public final TickListener listener;

    public ListenerMatcher(TickListener listener) {
        super(1);
        this.listener = listener;
    }

    // matches cleared references as well as the listener being removed
    public final boolean isRemovable(WeakReference<TickListener> it) {
        TickListener target = it.get();
        // The comparison uses equals through Intrinsics.areEqual, so an equal listener matches
        // even if it is a different object.
        return target == null || Intrinsics.areEqual(target, this.listener);
    }

    @Override
    public Object invoke(Object obj) {
        return isRemovable((WeakReference) obj);
    }
}
