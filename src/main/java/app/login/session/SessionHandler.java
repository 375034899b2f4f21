/*
 * A bound function reference on a SessionManager. It saves a web session through
 * SessionManager.saveSession and returns that same session, so it can sit in a mapping chain and
 * pass the session on unchanged. Its reflection overrides name the target handleSession.
 */
package app.login.session;

import app.account.model.WebSession;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SessionHandler extends FunctionReference implements
		Function1 {

	@Override public Object invoke(Object o) {
		WebSession session = (WebSession) o;
		// invoke returns its own argument, which is the same object handleSession2 returns.
		this.handleSession2(session);
		return session;
	}

	public final WebSession handleSession2(WebSession session) {
		SessionManager.saveSession((SessionManager) this.receiver, session);
		return session;
	}

	public SessionHandler(SessionManager manager) {
		super(1, manager);
	}

	@Override public final String getName() {
		return "handleSession";
	}

	@Override public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(SessionManager.class);
	}

	@Override public final String getSignature() {
		return "handleSession(Lcom/ralrevex/horizongo/core/model/session/WebSession;)Lcom/ralrevex/horizongo/core/model/session/WebSession;";
	}


}
