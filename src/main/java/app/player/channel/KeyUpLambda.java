/*
 * Key handler for a NumericInputPresenter: on a key-down event it passes the key code to
 * handleKeyEvent and returns that result, otherwise it returns false.
 */
package app.player.channel;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class KeyUpLambda extends Lambda implements Function2 {

	public KeyUpLambda(NumericInputPresenter presenter) {
		super(2);
		owner = presenter;
	}

	public final NumericInputPresenter owner;

	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		return (event.getAction() == KeyEvent.ACTION_DOWN) && owner.handleKeyEvent(keyCode);
	}

	@Override public Object invoke(Object keyCode, Object event) {
		// The boxed key code is read as a Number, so any numeric box is accepted.
		return onKeyUp(((Number) keyCode).intValue(), (KeyEvent) event);
	}

}
