/*
 * Lazy initializer that builds the StillWatchingOverlay from its owner's callbacks and
 * isDismissable flag, giving it a TimeoutAction that reaches back to the same owner.
 */
package app.player.decoration.overlay;

import app.player.channel.StillWatchingOverlay;

import kotlin.jvm.internal.Lambda;

public final class StillWatchingDecorationFactory extends Lambda<StillWatchingOverlay> implements kotlin.jvm.functions.Function0<StillWatchingOverlay> {
    public StillWatchingDecorationFactory(AbstractStillWatchingDecoration abstractStillWatchingDecoration) {
        super(0);
        this.owner = abstractStillWatchingDecoration;
    }

    @Override
    public final StillWatchingOverlay invoke() {
        return new StillWatchingOverlay(owner.getCallbacks(), owner.isDismissable(), new TimeoutAction(this));
    }

    public final AbstractStillWatchingDecoration owner;
}
