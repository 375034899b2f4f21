/*
 * Callback that runs one of two actions depending on whether a string is empty.
 */
package app.playback.thumbs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChooseOnEmptyAction extends Lambda implements Function1 {
	public final Function0 onEmpty;

	public final Function0 onNotEmpty;

	@Override
	public Object invoke(Object o) {
		this.invoke((String)o);
		return Unit.INSTANCE;
	}

	public final void invoke(String it) {
		// Null and "" both count as empty. A string of spaces has a length above zero, so it runs
		// onNotEmpty.
		boolean ifEmpty = (it != null && it.length() != 0 ? 0 : 1) != 0;
		if (ifEmpty) {
			this.onEmpty.invoke();
		} else {
			this.onNotEmpty.invoke();
		}

	}

	public ChooseOnEmptyAction(Function0 onEmpty, Function0 onNotEmpty) {
	super(1);
	this.onEmpty = onEmpty;
	this.onNotEmpty = onNotEmpty;
	}
}
