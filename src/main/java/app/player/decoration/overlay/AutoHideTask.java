/*
 * Runnable posted by scheduleAutoHide that slides the bottom overlay out when its delay expires.
 */
package app.player.decoration.overlay;

public final class AutoHideTask implements Runnable {
    public AutoHideTask(BottomSlideOverlay bottomSlideOverlay) {
        this.owner = bottomSlideOverlay;
    }

    @Override
    public final void run() {
        owner.slideOut();
    }

    public final BottomSlideOverlay owner;
}
