/*
 * Function reference that binds a ChannelLanesPresenter as its receiver. When invoked with a
 * Throwable, it passes it through forwardLaneError to the presenter's private error step, which
 * counts the lane as finished and republishes. getOwner, getName and getSignature describe that
 * target to Kotlin's reflection.
 */
package app.detail.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LaneErrorRef extends FunctionReference implements Function1 {
    public LaneErrorRef(ChannelLanesPresenter channelLanesPresenter) {
        // Arity 1 and the presenter as bound receiver; dispatchError reads that receiver back.
        super(1,channelLanesPresenter);
    }

    public final void dispatchError(Throwable throwable) {
        ChannelLanesPresenter.forwardLaneError((ChannelLanesPresenter) this.receiver, throwable);
    }


    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.class);
    }

    @Override
    public final String getName() {
        return "laneError";
    }

    @Override
    public final String getSignature() {
        return "laneError(Ljava/lang/Throwable;)V";
    }

    @Override
    public Object invoke(Object throwable) {
        // The argument is cast to Throwable, so any other type fails with a ClassCastException
        // before the presenter is reached.
        dispatchError(((Throwable) throwable));
        return Unit.INSTANCE;
    }
}
