package app.detail.viewmodel;

import i.f.b.l_2;
import i.x;

final class LoadErrorHandler extends l_2 implements i.f.a.b_2 {
	/**
	 * Any failure clears the shown data and ends loading; the throwable is not inspected.
	 */
	public final void handleError(Throwable throwable) {
		this.viewModel.clearData();
	}

	@Override
	public Object invoke(Object p1) {
		this.handleError((Throwable)p1);
		return x.a;
	}

	LoadErrorHandler(DetailViewModel viewModel, b.l.l_2 lifecycle) {
		super(1);
		this.viewModel = viewModel;
	}

	private final DetailViewModel viewModel;
}
