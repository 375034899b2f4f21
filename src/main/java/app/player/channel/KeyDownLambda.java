/*
 * Two-argument key predicate for the overlay: a key counts as handled only when the event is a
 * key-down and the overlay reports that key code as repeatable.
 */
package app.player.channel;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class KeyDownLambda extends Lambda<Boolean> implements Function2<Integer, KeyEvent, Boolean> {

	public KeyDownLambda(LinearPlayerOverlay owner) {
		super(2);
		owner_ = owner;
	}

	public final LinearPlayerOverlay owner_;

	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key-up events return false without asking the overlay.
		return (event.getAction() == KeyEvent.ACTION_DOWN) && owner_.isRepeatableKey(keyCode);
	}

	@Override public Boolean invoke(Integer keyCode, KeyEvent event) {
		return onKeyDown(keyCode, event);
	}

}
