/*
 * Wraps the presenter's laneError as a one-argument Kotlin function bound to one
 * ChannelLanesPresenter, so a lane load can report its failure through a plain Function1; invoke
 * casts the argument to Throwable and hands it on through the static forwardLaneError.
 */
package app.detail.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CategoriesLaneErrorRef extends FunctionReference implements Function1 {
    public final void reportLaneError(Throwable th) {
        ChannelLanesPresenter.forwardLaneError((ChannelLanesPresenter) this.receiver, th);
    }

    @Override
    public Object invoke(Object p1) {
        reportLaneError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public CategoriesLaneErrorRef(ChannelLanesPresenter channelLanesPresenter) {
        // Arity 1, and the presenter becomes the bound receiver that reportLaneError casts back to
        // ChannelLanesPresenter.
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
