package app.recording2;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import i.Unit;
import i.f.a.Function1;
import i.f.b.FunctionReference;
import i.f.b.Reflection;
import i.i.KDeclarationContainer;

/**
 * Bound reference to the receiver future. invoke hands each Throwable to receiver.a and returns
 * Unit.
 */
public final class ErrorForwarder extends FunctionReference implements Function1 {


    public final void forwardError(Throwable p) {
        ((ConcreteMutableObservableFuture) this.receiver).a(p);
    }

    @Override
    public Object invoke(Object p1) {
        // A non-Throwable argument throws ClassCastException here.
        forwardError((Throwable) p1);
        return Unit.INSTANCE;
    }


    public ErrorForwarder(ConcreteMutableObservableFuture concreteMutableObservableFuture) {
        super(1, concreteMutableObservableFuture);
    }

    /**
     * The reflection metadata reports the name onResult with a Throwable parameter.
     */
    @Override
    public final String getName() {
        return "onResult";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.a(ConcreteMutableObservableFuture.class);
    }

    @Override
    public final String getSignature() {
        return "onResult(Ljava/lang/Throwable;)V";
    }
}
