/*
 * Like ChooseOnEmptyAction, but returns the future produced by the chosen supplier, so it can
 * drive a flatMap.
 */
package app.playback.thumbs;

import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChooseOnEmptyString extends Lambda implements Function1 {
	public final Function0 onEmpty;

	public final Function0 onNotEmpty;

	@Override
	public Object invoke(Object o) {
		return (this.invoke((String)o));
	}

	public final ObservableFuture invoke(String it) {
		// Null or "" selects onEmpty, while "abc" or " " selects onNotEmpty. Either supplier's
		// result is cast to ObservableFuture.
		boolean ifEmpty = (it != null && it.length() != 0 ? 0 : 1) != 0;
		if (ifEmpty) {
			return (ObservableFuture)this.onEmpty.invoke();
		} else {
			return (ObservableFuture)this.onNotEmpty.invoke();
		}
	}

	public ChooseOnEmptyString(Function0 onEmpty, Function0 onNotEmpty) {
	super(1);
	this.onEmpty = onEmpty;
	this.onNotEmpty = onNotEmpty;
	}
}
