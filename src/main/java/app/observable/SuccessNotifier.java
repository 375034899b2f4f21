/*
 * Bound function reference to ResultBroadcaster.notifySuccess, which fetchShared registers as the
 * started future's success callback. Invoking it passes the value to the broadcaster, which runs
 * its callback and then completes and clears every waiting listener.
 */
package app.observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SuccessNotifier extends FunctionReference implements Function1 {

    public SuccessNotifier(ResultBroadcaster broadcaster) {
        super(1, broadcaster);
    }

    @Override
    public final String getSignature() {
        return "notifySuccess(Ljava/lang/Object;)V";
    }

    @Override
    public final String getName() {
        return "notifySuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ResultBroadcaster.class);
    }

    /**
     * The call goes through the static forwardValue helper, with the constructor's broadcaster as
     * receiver.
     */
    public final void deliver(Object value) {
        ResultBroadcaster.forwardValue((ResultBroadcaster) this.receiver, value);
    }

    @Override
    public Object invoke(Object p1) {
        deliver(p1);
        return Unit.INSTANCE;
    }
}
