/*
 * Zero-argument function reference bound to a LaneListener. Invoking it calls
 * onAllChannelsSelected on that listener and returns Unit. The owner, name and signature overrides
 * describe the listener method to Kotlin's reflection.
 */
package app.detail.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class OnAllChannelsSelectedRef extends FunctionReference implements Function0 {
    public OnAllChannelsSelectedRef(ChannelLanesPresenter.LaneListener laneListener) {
        // Arity 0 matches Function0, and the listener becomes the receiver that dispatch casts
        // back.
        super(0,laneListener);
    }

    public final void dispatch() {
        ((ChannelLanesPresenter.LaneListener)this.receiver).onAllChannelsSelected();
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.LaneListener.class);
    }

    @Override
    public final String getName() {
        return "onAllChannelsSelected";
    }

    @Override
    public final String getSignature() {
        return "onAllChannelsSelected()V";
    }

    @Override
    public Object invoke() {
        // Runs the listener call first and then returns Unit, as Function0's contract requires.
        dispatch();
        return Unit.INSTANCE;
    }
}
