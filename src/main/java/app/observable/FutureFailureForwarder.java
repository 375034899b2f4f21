package app.observable;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference bound to a ConcreteMutableObservableFuture that passes a throwable to the
 * future's onResult(Throwable), failing it. getName, getSignature and getOwner describe the
 * referenced member for Kotlin reflection. invoke casts its one argument to Throwable and returns
 * Unit.
 */
public final class FutureFailureForwarder extends FunctionReference implements Function1 {

    public FutureFailureForwarder(ConcreteMutableObservableFuture future) {
        super(1, future);
    }

    @Override
    public final String getSignature() {
        return "onResult(Ljava/lang/Throwable;)V";
    }

    @Override
    public final String getName() {
        return "onResult";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ConcreteMutableObservableFuture.class);
    }

    /**
     * receiver is the future given to the constructor; the arity 1 passed to super matches the
     * single Throwable argument.
     */
    public final void forwardFailure(Throwable error) {
        ((ConcreteMutableObservableFuture) this.receiver).onResult(error);
    }

    @Override
    public Object invoke(Object p1) {
        forwardFailure((Throwable) p1);
        return Unit.INSTANCE;
    }
}
