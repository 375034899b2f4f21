/*
 * Stores each permissions object it receives as the owning SessionManager's profile.
 */
package app.login.session;

import app.account.model.SessionPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SessionStoreWriter extends Lambda implements
		Function1 {
	public final SessionManager owner;

	@Override
	public Object invoke(Object o) {
		SessionPermissions permissions = (SessionPermissions) o;
		this.storeSession(permissions);
		return Unit.INSTANCE;
	}

	public final void storeSession(SessionPermissions it) {
		// Locks on the manager instance itself, so this write is ordered with any other block that
		// synchronizes on the same SessionManager.
		synchronized (owner) {
			SessionManager.setProfile(owner, it);
		}

	}

	public SessionStoreWriter(SessionManager owner) {
		super(1);
		this.owner = owner;
	}


}
