/*
 * Key predicate for a ChannelStripView that accepts a key only on ACTION_DOWN and only when the
 * strip reports the code as repeatable.
 */
package app.player.channel;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class KeyPressLambda extends Lambda<Boolean> implements Function2<Integer, KeyEvent, Boolean> {

	public KeyPressLambda(ChannelStripView presenter) {
		super(2);
		presenter_ = presenter;
	}

	public final ChannelStripView presenter_;

	public final boolean onKeyPress(int keyCode, KeyEvent event) {
		// Any other action, such as ACTION_UP, is rejected before the strip is consulted.
		if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
		return presenter_.isRepeatableKey(keyCode);
	}

	@Override public Boolean invoke(Integer p1, KeyEvent p2) {
		return onKeyPress(p1, p2);
	}

}
