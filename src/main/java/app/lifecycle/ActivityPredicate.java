/*
 * Kotlin Function1 of arity 1 wrapping one captured Activity. invoke casts its argument to
 * WeakReference<Activity> and returns the result of matches, boxed as a Boolean.
 */
package app.lifecycle;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

// 引用已被回收或指向给定 Activity 时返回 true
public final class ActivityPredicate extends Lambda implements Function1 {

    public final Activity activity;

    public ActivityPredicate(final Activity activity) {
        super(1);
        this.activity = activity;
    }

    public final boolean matches(final WeakReference<Activity> weakReference) {
        final Activity currentActivity = weakReference.get();
        // A collected referent returns true before areEqual runs. Because areEqual is null-safe, a
        // null captured activity matches only collected references.
        return currentActivity == null || Intrinsics.areEqual(currentActivity, this.activity);
    }

    @Override
    public Object invoke(final Object object) {
        return matches((WeakReference<Activity>) object);
    }
}
