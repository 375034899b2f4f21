/*
 * Posted by scheduleAutoHide to run hideOverlay three seconds later on the controller's handler.
 */
package app.player.nowplaying;

public final class OverlayHideTask implements Runnable {
  public final OverlayController overlay;

  @Override
  public final void run() {
    overlay.hideOverlay();
  }

  public OverlayHideTask(OverlayController overlay) {
    this.overlay = overlay;
  }
}
