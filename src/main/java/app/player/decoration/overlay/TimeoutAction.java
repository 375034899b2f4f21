package app.player.decoration.overlay;

import i.f.b.l_2;
import i.x;

/**
 * Handed to each StillWatchingOverlay that the factory creates.
 */
public final class TimeoutAction extends l_2 implements i.f.a.a_2 {
    /**
     * Slides both panels out. The top panel is optional, and if it is locked it stays in place.
     */
    public final void hideAndSlideOut() {
        this.owner.owner.getView().slideOut();
        TopSlideOverlay mediaSourceFactory = this.owner.owner.getMediaSourceFactory();
        if (mediaSourceFactory != null) {
            mediaSourceFactory.slideOut();
        }
    }

    @Override
    public Object invoke() {
        hideAndSlideOut();
        return x.a;
    }

    public TimeoutAction(StillWatchingDecorationFactory stillWatchingDecorationFactory) {
        super(0);
        this.owner = stillWatchingDecorationFactory;
    }

    public final StillWatchingDecorationFactory owner;
}
