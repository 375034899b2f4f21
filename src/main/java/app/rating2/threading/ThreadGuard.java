/*
 * Runtime checks that throw IllegalStateException on the wrong thread or on an Application
 * context, each active only while enabled is true.
 */
package app.rating2.threading;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadGuard {
    /**
     * Starts false, so every check does nothing until it is set.
     */
    public static boolean enabled;
    public static final ThreadGuard instance = new ThreadGuard();

    public final void assertMainThread() {
        // A thread without a Looper gets null from myLooper, which never equals the main Looper,
        // so that thread counts as not main.
        if (enabled && !Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            throw new IllegalStateException("MUST be called from the main thread!");
        }
    }

    public final void assertNotMainThread() {
        if (enabled && Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            throw new IllegalStateException("MUST NOT be called from the main thread!");
        }
    }

    public final void assertNotApplicationContext(Context context) {
        if (enabled && (context instanceof Application)) {
            throw new IllegalStateException("Must not be application context");
        }
    }
}
