/*
 * Saves each web session it is invoked with through SessionManager.saveSession on the owning
 * manager and returns Unit, so it fits a callback that expects no result.
 */
package app.login.session;

import app.account.model.WebSession;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SessionStoreCallback extends Lambda implements
		Function1 {
	public final SessionManager owner;

	@Override
	public Object invoke(Object o) {
		WebSession it = (WebSession) o;
		this.onSessionChanged(it);
		return Unit.INSTANCE;
	}

	public final void onSessionChanged(WebSession it) {
		SessionManager.saveSession(this.owner, it);
	}

	public SessionStoreCallback(SessionManager owner, ConcreteMutableObservableFuture future) {
		super(1);
		this.owner = owner;
	}


}
