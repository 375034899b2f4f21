/*
 * Turns lifecycle events into direct calls on a `NewEpgViewModel.ModelLifecycleObserver`:
 * `ON_START` calls `onStart`, `ON_STOP` calls `onStop`, and `ON_DESTROY` calls `onDestroy(owner)`.
 * The pass flagged `onAny` does nothing. When a `MethodCallsLogger` is given, each call runs only
 * if `approveCall` accepts its name and number; with no logger the call always runs.
 */
package com.ralrevex.horizongo.core.model.viewmodel.epg;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NewEpgViewModel_ModelLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    public final NewEpgViewModel.ModelLifecycleObserver observer;

    public NewEpgViewModel_ModelLifecycleObserver_LifecycleAdapter(NewEpgViewModel.ModelLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The `onAny` pass returns at once, so each observer method is reached only through its
        // own event's pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // The number given to `approveCall` is 1 for the calls without arguments and 2 for
            // `onDestroy`, which also receives the owner.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                observer.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                observer.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                observer.onDestroy(owner);
            }
            // Any other event, such as `ON_CREATE`, `ON_RESUME` or `ON_PAUSE`, falls through and
            // calls nothing.
            return;
        }
    }
}
