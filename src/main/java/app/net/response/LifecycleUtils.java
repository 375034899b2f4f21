/*
 * Ties callbacks to Android lifecycle events by registering anonymous annotated observers that
 * remove themselves. Each observer keeps hold of the Lifecycle it was added to so that it can
 * unregister itself from within its own handler.
 */
package app.net.response;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifecycleUtils {

	/**
	 * Lifecycle.addObserver brings a new observer up to the current state, so onStart can run
	 * immediately if the owner has already started. Because the observer is removed on the first
	 * stop, onStart and onStop each run at most once.
	 */
	public static final void observeStartStop(Lifecycle lifecycleOwner, Function0<Unit> onStart, Function0<Unit> onStop) {
		lifecycleOwner.addObserver(new LifecycleObserver() {
			@OnLifecycleEvent(Lifecycle.Event.ON_START)
			public final void onStart() {
				onStart.invoke();
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
			public final void onStop() {
				onStop.invoke();
				lifecycleOwner.removeObserver(this);
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
			public final void onDestroy() {
				// On destroy the observer is removed without calling onStop.
				lifecycleOwner.removeObserver(this);
			}
		});
	}

	/**
	 * onStop runs on the first stop only, after which the observer is gone; if no stop ever
	 * arrives, the observer stays registered.
	 */
	public static final void observeStop(Lifecycle lifecycleOwner, Function0<Unit> onStop) {
		lifecycleOwner.addObserver(new LifecycleObserver() {
			@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
			public final void onStop() {
				onStop.invoke();
				lifecycleOwner.removeObserver(this);
			}
		});
	}

}
