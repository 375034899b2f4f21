/*
 * Runnable that calls the owning overlay's slideOut each time it runs.
 */
package app.player.channel;

public final class OverlayRunnable implements Runnable {

	public OverlayRunnable(LinearPlayerOverlay owner) {
		owner_ = owner;
	}

	public final LinearPlayerOverlay owner_;

	@Override public final void run() {
		owner_.slideOut();
	}

}
