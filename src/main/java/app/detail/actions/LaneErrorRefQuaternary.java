package app.detail.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Bound reference to the presenter's laneError. Each Throwable given to invoke reaches
 * reportLaneError with the bound presenter as receiver.
 */
public final class LaneErrorRefQuaternary extends FunctionReference implements Function1 {
    public final void reportLaneErrorQuaternary(Throwable th) {
        ChannelLanesPresenter.forwardLaneError((ChannelLanesPresenter) this.receiver, th);
    }

    @Override
    public Object invoke(Object p1) {
        reportLaneErrorQuaternary((Throwable) p1);
        return Unit.INSTANCE;
    }

    public LaneErrorRefQuaternary(ChannelLanesPresenter channelLanesPresenter) {
        // Arity is 1. The receiver stored here must be a ChannelLanesPresenter, because
        // reportLaneErrorQuaternary casts it.
        super(1, channelLanesPresenter);
    }

    @Override
    public final String getName() {
        return "laneError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "laneError(Ljava/lang/Throwable;)V";
    }
}
