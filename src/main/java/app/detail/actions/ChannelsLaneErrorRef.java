/*
 * Exposes the presenter's laneError as a Function1 bound to a single presenter. A failed lane load
 * calls invoke with its Throwable, which goes through forwardLaneError. getName, getOwner and
 * getSignature describe laneError for Kotlin reflection.
 */
package app.detail.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ChannelsLaneErrorRef extends FunctionReference implements Function1 {
    public final void reportLaneError(Throwable th) {
        ChannelLanesPresenter.forwardLaneError((ChannelLanesPresenter) this.receiver, th);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast to Throwable; the result is always Unit.INSTANCE.
        reportLaneError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ChannelsLaneErrorRef(ChannelLanesPresenter channelLanesPresenter) {
        // Arity is 1. This receiver must be a ChannelLanesPresenter, because
        // reportLaneError casts it.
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

    /**
     * JVM-style descriptor of laneError: one Throwable parameter, void result.
     */
    @Override
    public final String getSignature() {
        return "laneError(Ljava/lang/Throwable;)V";
    }
}
