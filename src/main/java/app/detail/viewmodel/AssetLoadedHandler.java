package app.detail.viewmodel;

import app.image.MediaNextEpisodeInfo;

import i.f.b.l_2;
import i.x;

final class AssetLoadedHandler extends l_2 implements i.f.a.b_2 {
	/**
	 * The series is published before updateAsset, so the listener's onUpdated already sees it.
	 */
	public final void handle (MediaNextEpisodeInfo mediaNextEpisodeInfo) {
		this.viewModel.getSeriesLiveData().a(mediaNextEpisodeInfo.getMediaGroup());
		DetailViewModel viewModel = this.viewModel;
		viewModel.updateAsset(mediaNextEpisodeInfo.getMediaItem());
	}

	@Override
	public Object invoke(Object p1) {
		this.handle((MediaNextEpisodeInfo)p1);
		return x.a;
	}

	/**
	 * The lifecycle argument is not stored.
	 */
	AssetLoadedHandler(DetailViewModel viewModel, b.l.l_2 lifecycle) {
		super(1);
		this.viewModel = viewModel;
	}

	private final DetailViewModel viewModel;
}
