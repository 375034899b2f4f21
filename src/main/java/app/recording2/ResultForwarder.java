/*
 * Function reference that completes a ConcreteMutableObservableFuture with an ImageUrls value
 * through its onResult. RecordingStateLoader attaches it as the success callback of the
 * recording-state request.
 */
package app.recording2;

import app.model.recording.ImageUrls;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ResultForwarder extends FunctionReference implements Function1 {

    public final void forwardResult(ImageUrls p) {
        ((ConcreteMutableObservableFuture) this.receiver).onResult(p);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast accepts only ImageUrls or null. The signature reported below names onResult
        // with an Object parameter, unlike the Throwable parameter in ErrorForwarder.
        forwardResult((ImageUrls) p1);
        return Unit.INSTANCE;
    }

    public ResultForwarder(ConcreteMutableObservableFuture receiver) {
        super(1, receiver);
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
        return "onResult(Ljava/lang/Object;)V";
    }
}
