/*
 * Completes a permissions future once settings and the web session are both known. From the pair,
 * it builds permissions from the settings with the flag false, lets SessionManager apply
 * entitlements from the settings and session to them, and then hands them to the future.
 */
package app.login.session;

import app.account.model.SessionPermissions;
import app.account.model.WebSession;
import app.settings.model.Settings;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SessionFutureCompletion extends Lambda implements
		Function1 {
	public final ConcreteMutableObservableFuture future;

	@Override
	public Object invoke(Object o) {
		Pair settingsAndSession = (Pair) o;
		this.completeWithSession(settingsAndSession);
		return Unit.INSTANCE;
	}

	public final void completeWithSession(Pair<Settings, WebSession> settingsAndSession) {
		SessionPermissions permissions = settingsAndSession.getFirst().buildPermissions(false);
		// This runs before onResult, so anything it changes on the permissions is already in place
		// when the future's observers receive them.
		SessionManager.Companion.applyEntitlements(settingsAndSession.getFirst(), settingsAndSession.getSecond(),
				permissions);
		this.future.onResult(permissions);
	}

	public SessionFutureCompletion(ConcreteMutableObservableFuture future) {
		super(1);
		this.future = future;
	}


}
