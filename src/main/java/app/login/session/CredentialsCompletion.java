/*
 * Completes a future with permissions built from a settings model. invoke casts its single
 * argument to Settings, asks it for permissions with the flag true, passes them to the future's
 * onResult and returns Unit.
 */
package app.login.session;

import app.settings.model.Settings;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CredentialsCompletion extends Lambda implements
		Function1 {
	public final ConcreteMutableObservableFuture future;

	@Override
	public Object invoke(Object o) {
		Settings settingsModel = (Settings) o;
		this.completeWithCredentials(settingsModel);
		return Unit.INSTANCE;
	}

	public final void completeWithCredentials(Settings settingsModel) {
		// The flag here is true, while SessionFutureCompletion builds with false and also applies
		// entitlements from a session.
		this.future.onResult(settingsModel.buildPermissions(true));
	}

	public CredentialsCompletion(ConcreteMutableObservableFuture future) {
		super(1);
		this.future = future;
	}


}
