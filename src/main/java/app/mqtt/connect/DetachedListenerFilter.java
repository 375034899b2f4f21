/*
 * Predicate used by StreamConnectionManager.removeListener to drop, in one pass, the weak
 * references to the leaving activity and any whose activity has already been collected.
 */
package app.mqtt.connect;

import app.base.activity.BaseActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

public final class DetachedListenerFilter extends Lambda implements Function1 {
    public final BaseActivity listener;

    // Matches the given listener and references that were already cleared
    public final boolean matches(WeakReference<BaseActivity> reference) {
        // The comparison is by identity, so only that exact activity instance matches.
        return reference.get() == listener || reference.get() == null;
    }

    @Override
    public Object invoke(Object o) {
        return matches((WeakReference) o);
    }

    public DetachedListenerFilter(BaseActivity listener) {
        super(1);
        this.listener = listener;
    }
}
