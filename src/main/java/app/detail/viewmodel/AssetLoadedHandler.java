/*
 * Success callback for DetailViewModel.loadAsset. invoke casts the result to MediaNextEpisodeInfo,
 * stores its media group as the series, then hands its next episode to updateAsset and returns
 * Unit.
 */
package app.detail.viewmodel;

import app.image.MediaNextEpisodeInfo;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class AssetLoadedHandler extends Lambda implements kotlin.jvm.functions.Function1 {
	public final void handle (MediaNextEpisodeInfo mediaNextEpisodeInfo) {
		// The series is set before updateAsset runs, so the listener notified there already sees
		// it.
		this.viewModel.getSeriesLiveData().set(mediaNextEpisodeInfo.getMediaGroup());
		DetailViewModel viewModel = this.viewModel;
		viewModel.updateAsset(mediaNextEpisodeInfo.getNextEpisode());
	}

	@Override
	public Object invoke(Object p1) {
		this.handle((MediaNextEpisodeInfo)p1);
		return Unit.INSTANCE;
	}

	AssetLoadedHandler(DetailViewModel viewModel, androidx.lifecycle.LifecycleOwner lifecycle) {
		super(1);
		this.viewModel = viewModel;
	}

	private final DetailViewModel viewModel;
}
