/*
 * Makes the presenter's laneError callable as a one-argument Kotlin function bound to one
 * ChannelLanesPresenter. invoke casts its argument to Throwable and passes it to forwardLaneError.
 * The name, owner and signature methods point Kotlin reflection at laneError.
 */
package app.detail.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ChannelVideosLaneErrorRef extends FunctionReference implements Function1 {
    public final void reportLaneError(Throwable th) {
        ChannelLanesPresenter.forwardLaneError((ChannelLanesPresenter) this.receiver, th);
    }

    @Override
    public Object invoke(Object p1) {
        // A non-Throwable argument fails this cast; Unit.INSTANCE is returned because Function1
        // must yield a value.
        reportLaneError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ChannelVideosLaneErrorRef(ChannelLanesPresenter channelLanesPresenter) {
        // Arity is 1. The bound receiver must be a ChannelLanesPresenter, or
        // reportLaneError fails its cast.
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
     * Must match laneError taking a Throwable and returning void, or reflection and equality of
     * references disagree with the target.
     */
    @Override
    public final String getSignature() {
        return "laneError(Ljava/lang/Throwable;)V";
    }
}
