/*
 * A one-argument function object. When invoked with a Throwable, it logs the error and opens the
 * generic error activity from the ResetFragment's context, then returns Unit. invoke casts its
 * argument to Throwable, so any other type fails with a ClassCastException.
 */
package app.ui.settings2;

import android.content.Context;

import app.base2.BaseApplication;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorCallback extends Lambda implements Function1 {
	public final ResetFragment fragment;

	public final void showError(Throwable error) {
		app.log.LogFacade.error(error);
		Context context = fragment.getContext();
		// The fragment must still be attached. If either context lookup returns null, a
		// NullPointerException is thrown.
		if (context == null) {
			Intrinsics.throwNpe();
		}
		Context intentContext = fragment.getContext();
		if (intentContext == null) {
			Intrinsics.throwNpe();
		}
		BaseApplication.Companion.startActivityInContext(context, GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, intentContext, null, null, error, 6, null));
	}

	@Override
	public Object invoke(Object error) {
		this.showError((Throwable) error);
		return Unit.INSTANCE;
	}

	public ErrorCallback(ResetFragment fragment) {
		// The arity 1 passed to the superclass matches the single argument that invoke takes.
		super(1);
		this.fragment = fragment;
	}
}
