/*
 * Error callback for ItemDetailsViewModel.loadDetails. It discards the throwable, so a failed load
 * leaves the items field unchanged.
 */
package app.detail.viewmodel;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class IgnoreErrorHandler extends Lambda implements kotlin.jvm.functions.Function1 {
	public final void ignore(Throwable throwable) {
	}

	@Override
	public Object invoke(Object p1) {
		this.ignore((Throwable)p1);
		return Unit.INSTANCE;
	}

	IgnoreErrorHandler(ItemDetailsViewModel viewModel) {
		super(1);
	}
}
