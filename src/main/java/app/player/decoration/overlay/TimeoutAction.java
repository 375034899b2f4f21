/*
 * No-argument function handed to the still-watching overlay; when invoked, it slides out the owner
 * decoration's bottom overlay and, if present, its top overlay.
 */
package app.player.decoration.overlay;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TimeoutAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final void hideAndSlideOut() {
        // Reaches the decoration through the factory and leaves the decoration's state untouched.
        this.owner.owner.getView().slideOut();
        TopSlideOverlay mediaSourceFactory = this.owner.owner.getMediaSourceFactory();
        // The top overlay is optional, and its slideOut does nothing while it is locked.
        if (mediaSourceFactory != null) {
            mediaSourceFactory.slideOut();
        }
    }

    @Override
    public Object invoke() {
        hideAndSlideOut();
        return Unit.INSTANCE;
    }

    public TimeoutAction(StillWatchingDecorationFactory stillWatchingDecorationFactory) {
        super(0);
        this.owner = stillWatchingDecorationFactory;
    }

    public final StillWatchingDecorationFactory owner;
}
