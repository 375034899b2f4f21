/*
 * Runnable that hides the overlay's center panel with GONE and then sets the overlay's state to
 * -1.
 */
package app.player.channel;

import android.view.View;

public final class OverlayHideRunnable implements Runnable {

	public OverlayHideRunnable(LinearPlayerOverlay owner) {
		owner_ = owner;
	}

	public final LinearPlayerOverlay owner_;

	@Override public final void run() {
		LinearPlayerOverlay.getBinding(owner_).centerPanel.setVisibility(View.GONE);
		owner_.setState(-1);
	}

}
