package app.player.decoration.overlay;

import app.player.channel.StillWatchingOverlay;

import i.f.b.l_2;

public final class StillWatchingDecorationFactory extends l_2<StillWatchingOverlay> implements i.f.a.a_2<StillWatchingOverlay> {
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
