/*
 * Delivers a failure to every observer waiting on a SessionManager's pending session request, then
 * clears that request so a later call can start a new one.
 */
package app.login.session;

import app.observable.ObservableFuture;
import app.observable.ResultObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ErrorCallbackDispatcher extends Lambda
		implements Function1 {
	public final SessionManager owner;

	@Override public Object invoke(Object o) {
		dispatchError((Throwable) o);
		return Unit.INSTANCE;
	}

	public final void dispatchError(Throwable value) {
		Iterable observers;
		// take the pending observers under the lock, notify them outside of it
		synchronized (SessionManager.getPendingRequests(owner)) {
			// The copy outlives the clear on the next line, so the loop below still sees every
			// observer taken here.
			observers = new ArrayList(SessionManager.getPendingRequests(owner));
			SessionManager.getPendingRequests(owner).clear();
			// SessionCallbackDispatcher takes the same lock, so the list and the pending session
			// are reset together whichever outcome arrives.
			SessionManager.setPendingSession(owner, (ObservableFuture) null);
		}

		for (ResultObserver observer : (Iterable<ResultObserver>) observers) {
			observer.onResult(value);
		}
	}

	public ErrorCallbackDispatcher(SessionManager owner) {
		super(1);
		this.owner = owner;
	}
}
