package app.detail.viewmodel;

import i.f.b.l_2;
import i.x;

final class IgnoreErrorHandler extends l_2 implements i.f.a.b_2 {
	/**
	 * Errors are swallowed; the item list keeps its last value.
	 */
	public final void ignore(Throwable throwable) {
	}

	@Override
	public Object invoke(Object p1) {
		this.ignore((Throwable)p1);
		return x.a;
	}

	/**
	 * The view model argument is not stored.
	 */
	IgnoreErrorHandler(ItemDetailsViewModel viewModel) {
		super(1);
	}
}
