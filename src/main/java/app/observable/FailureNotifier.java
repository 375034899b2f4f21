/*
 * Bound function reference to ResultBroadcaster.notifyFailure. fetchShared registers it as the
 * failure callback of the future it starts. It hands the throwable to the broadcaster, which fails
 * every waiting listener and clears the in-flight state.
 */
package app.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FailureNotifier extends FunctionReference implements Function1 {

    public FailureNotifier(ResultBroadcaster broadcaster) {
        super(1, broadcaster);
    }

    @Override
    public final String getSignature() {
        return "notifyFailure(Ljava/lang/Throwable;)V";
    }

    @Override
    public final String getName() {
        return "notifyFailure";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ResultBroadcaster.class);
    }

    /**
     * The call goes through the static forwardFailure helper, with the broadcaster passed to the
     * constructor as receiver.
     */
    public final void deliverFailure(Throwable error) {
        ResultBroadcaster.forwardFailure((ResultBroadcaster) this.receiver, error);
    }

    @Override
    public Object invoke(Object p1) {
        deliverFailure((Throwable) p1);
        return Unit.INSTANCE;
    }
}
