/*
 * A one-argument function object run when a language submit fails. It turns off the presenter's
 * loading state, logs the error and shows a failure toast. It then waits 2.5 seconds on a new
 * thread through DelayedCompleteTask before calling LanguageFragment.closeAndRestart. The success
 * handler is observed against the holder's lifecycle.
 */
package app.ui.settings2;

import app.R;
import android.content.Context;

import app.toast.ToastFactory;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubmitErrorCallback extends Lambda implements Function1 {
	public final Context context;
	public final LanguageFragment holder;

	public final void showSubmitError(Throwable error) {
		// Turns off the loading state first, so the screen does not stay in its loading state
		// while the toast shows.
		LanguageFragment.getPresenter(this.holder).setLoading(false);
		app.log.LogFacade.error(error);
		ToastFactory.INSTANCE.makeToast(this.context, this.context.getString(R.string.vp_app_language_submit_failed), 0).show();
		// A new future is created for each failure and is completed by the sleeping thread.
		ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture();
		(new Thread(new DelayedCompleteTask(future))).start();
		// Only a success handler is registered here, so an error delivered by DelayedCompleteTask
		// does not reach closeAndRestart through it.
		future.onSuccess(unit -> {
			LanguageFragment.closeAndRestart(this.holder);
			return Unit.INSTANCE;
		}).observe(this.holder.getLifecycleOwner());
	}

	@Override
	public Object invoke(Object error) {
		// The argument is cast to Throwable, so any other type fails with a ClassCastException.
		this.showSubmitError((Throwable) error);
		return Unit.INSTANCE;
	}

	public SubmitErrorCallback(LanguageFragment holder, Context context) {
		super(1);
		this.holder = holder;
		this.context = context;
	}
}
