/*
 * Runs a login for the given credentials on whichever thread executes it. It completes the future
 * with the login result, or with the Throwable if login throws anything, so the future is
 * completed on both paths.
 */
package app.login.session;

import app.account.model.Credentials;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

public final class SessionLoadTask implements Runnable {

	public final ConcreteMutableObservableFuture future;
	public final SessionManager owner;
	public final Credentials session;
	/**
	 * Passed unchanged as the second argument of login.
	 */
	public final boolean forceRefresh;

	@Override
	public final void run() {
		try {
			future.onResult(owner.login(session, forceRefresh));
		} catch (Throwable error) {
			future.onResult(error);
		}

	}

	public SessionLoadTask(ConcreteMutableObservableFuture future, SessionManager owner, Credentials session, boolean forceRefresh) {
		this.future = future;
		this.owner = owner;
		this.session = session;
		this.forceRefresh = forceRefresh;
	}
}
