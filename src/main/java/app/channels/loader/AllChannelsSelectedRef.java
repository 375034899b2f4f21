/*
 * Bound, no-argument function reference to onAllChannelsSelected on a
 * ChannelLanesPresenter.SelectionListener, so that listener method can be passed wherever a
 * Function0 is expected.
 */
package app.channels.loader;

import app.detail.actions.ChannelLanesPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class AllChannelsSelectedRef extends FunctionReference implements Function0 {
    public AllChannelsSelectedRef(ChannelLanesPresenter.SelectionListener listener) {
        // Arity 0. The listener becomes the receiver, so if it is null, invoke throws
        // NullPointerException when it makes the call.
        super(0, listener);
    }

    @Override
    public Object invoke() {
        invokeAllChannelsSelected();
        return Unit.INSTANCE;
    }

    public final void invokeAllChannelsSelected() {
        ((ChannelLanesPresenter.SelectionListener) this.receiver).onAllChannelsSelected();
    }

    @Override
    public final String getName() {
        // Reflection metadata; invoke calls the listener directly and does not use these strings.
        return "onAllChannelsSelected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelLanesPresenter.SelectionListener.class);
    }

    @Override
    public final String getSignature() {
        return "onAllChannelsSelected()V";
    }
}
