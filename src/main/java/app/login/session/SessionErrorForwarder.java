/*
 * Adapts a future's onResult(Throwable) into a one-argument Kotlin function bound to that future,
 * so it can be passed wherever an error callback is taken. Invoking it casts the argument to
 * Throwable, forwards it and returns Unit.
 */
package app.login.session;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SessionErrorForwarder extends FunctionReference implements
		Function1 {

	@Override public Object invoke(Object o) {
		Throwable error = (Throwable) o;
		this.forwardError(error);
		return Unit.INSTANCE;
	}

	public final void forwardError(Throwable error) {
		((ConcreteMutableObservableFuture) this.receiver).onResult(error);
	}

	public SessionErrorForwarder(ConcreteMutableObservableFuture future) {
		super(1, future);
	}

	/**
	 * getName, getOwner and getSignature describe the bound method for Kotlin reflection; invoke
	 * does not use them.
	 */
	@Override public final String getName() {
		return "onResult";
	}

	@Override public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(ConcreteMutableObservableFuture.class);
	}

	@Override public final String getSignature() {
		return "onResult(Ljava/lang/Throwable;)V";
	}


}
