/*
 * Error callback for DetailViewModel.loadAsset. Any failure runs clearData, which empties asset,
 * image and series, ends loading and notifies the listener.
 */
package app.detail.viewmodel;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class LoadErrorHandler extends Lambda implements kotlin.jvm.functions.Function1 {
	public final void handleError(Throwable throwable) {
		this.viewModel.clearData();
	}

	@Override
	public Object invoke(Object p1) {
		this.handleError((Throwable)p1);
		return Unit.INSTANCE;
	}

	LoadErrorHandler(DetailViewModel viewModel, androidx.lifecycle.LifecycleOwner lifecycle) {
		super(1);
		this.viewModel = viewModel;
	}

	private final DetailViewModel viewModel;
}
