/*
 * Runnable that tells the HardZapPanel to play its selected item each time it runs.
 */
package app.player.channel;

public final class PresenterRunnable implements Runnable {

	public PresenterRunnable(HardZapPanel presenter) {
		presenter_ = presenter;
	}

	public final HardZapPanel presenter_;

	@Override public final void run() {
		presenter_.playSelected();
	}

}
