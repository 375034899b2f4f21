/*
 * Wraps a ConcreteMutableObservableFuture as a one-argument Kotlin function reference that passes
 * a Throwable to the future's onResult. The receiver given to the constructor is the future.
 * getName, getOwner and getSignature describe that referenced method for Kotlin reflection.
 */
package app.recording2;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ErrorForwarder extends FunctionReference implements Function1 {


    public final void forwardError(Throwable p) {
        ((ConcreteMutableObservableFuture) this.receiver).onResult(p);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast to Throwable, so an argument of any other type throws
        // ClassCastException here.
        forwardError((Throwable) p1);
        return Unit.INSTANCE;
    }


    public ErrorForwarder(ConcreteMutableObservableFuture concreteMutableObservableFuture) {
        super(1, concreteMutableObservableFuture);
    }

    @Override
    public final String getName() {
        return "onResult";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ConcreteMutableObservableFuture.class);
    }

    @Override
    public final String getSignature() {
        return "onResult(Ljava/lang/Throwable;)V";
    }
}
