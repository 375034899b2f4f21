package app.detail.viewmodel;

import b.h.r;
import b.h.u;
import b.h.z;
import b.l.l_2;

import app.observable.w;

import app.common.data.ParcelableList;
import app.content.mapping.MediaRepository;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.image.MediaItem;
import app.lifecycle.LifecycleItem;
import app.media.detail.DetailMedia;
import app.player.controller.BasePlayerPresenter;

public final class DetailViewModel extends LifecycleItem {
	private Listener listener;

	private final u<MediaItem> assetLiveData;
	private final u<DetailMedia> seriesLiveData;
	private final u<ImageUrl> imageLiveData;
	private final z durationMinutes;
	private final z countdown;
	private final u<BasePlayerPresenter> contentLiveData;
	private r loadingState;
	private final MediaRepository repository;
	private w<?> subscription;

	public interface Listener {
		void onUpdated();
	}
	public DetailViewModel(final MediaRepository repository) {
		this.repository = repository;
		this.contentLiveData = new u<>();
		this.assetLiveData = new u<>();
		this.seriesLiveData = new u<>();
		this.imageLiveData = new u<>();
		this.durationMinutes = new z();

		// Loading starts true and is turned off both on success in updateAsset and on failure in
		// clearData.
		this.loadingState = new r(true);
		this.countdown = new z();
	}

	public z getDurationMinutes() {
		return this.durationMinutes;
	}

	public z getCountdown() {
		return this.countdown;
	}

	public u<ImageUrl> getImageLiveData() {
		return this.imageLiveData;
	}

	public u<MediaItem> getAssetLiveData() {
		return this.assetLiveData;
	}

	public u<DetailMedia> getSeriesLiveData() {
		return this.seriesLiveData;
	}

	/**
	 * Resets loading and the asset, image and series values; durationMinutes and countdown keep
	 * their last values.
	 */
	public void clearData() {
		this.loadingState.a(false);
		this.assetLiveData.a(null);
		this.imageLiveData.a(null);
		this.seriesLiveData.a(null);
		if(this.listener != null) {
			this.listener.onUpdated();
		}
	}

	public u<BasePlayerPresenter> getContentLiveData() {
		return this.contentLiveData;
	}

	public r getLoadingState() {
		return this.loadingState;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * The id comes from the current video of the content presenter. With no presenter, no current
	 * video or a null id, nothing is loaded and any earlier request stays active.
	 */
	public void loadAsset(final l_2 lifecycle) {
		MediaItem mediaItem = null;
		BasePlayerPresenter contentViewModel = this.contentLiveData.b();
		u<MediaItem> currentVideoLive;
		if (contentViewModel != null && (currentVideoLive = contentViewModel.getCurrentVideoLive()) != null) {
			mediaItem = currentVideoLive.b();
		}
		String id;
		if (mediaItem != null) {
			id = mediaItem.getId();
		} else {
			id = null;
		}
		if(id != null) {
			// Only one request is kept; the previous one is cancelled before it is replaced.
			if(subscription != null) {
				subscription.cancel();
			}
			this.subscription = this.repository.getMediaItemDetails(id).
					e(new AssetLoadedHandler(this, lifecycle)).
					a(new LoadErrorHandler(this, lifecycle)).
					a(lifecycle);
		}
	}

	/**
	 * Sets the seconds left of a 15 second countdown started at {@code startTime}.
	 *
	 * @return true while seconds are left; false otherwise
	 */
	public final boolean updateCountdown(long startTime) {
		// Elapsed seconds are truncated toward zero. A start 4.5 s ago gives 4, so 11 are left; at
		// 15 s or more the value clamps to 0 and false is returned. A start in the future gives
		// more than 15.
		long currentSeconds = (long) ((System.currentTimeMillis() - startTime) / 1000.0F);
		long currentTime = Math.max(15L - currentSeconds, 0L);
		this.countdown.a(currentTime);
		return currentTime > 0L;
	}

	/**
	 * mediaItem must be non-null.
	 */
	public void updateAsset(MediaItem mediaItem) {
		this.loadingState.a(false);
		this.assetLiveData.a(mediaItem);
		z durationMinutes = this.durationMinutes;
		// A missing duration shows as 0 minutes. Otherwise seconds are truncated, then
		// integer-divided: 5399.9 s gives 5399, which gives 89 minutes.
		Double durationSeconds = mediaItem.getDurationSeconds();
		long seconds;
		if (durationSeconds != null) {
			seconds = (long) durationSeconds.doubleValue();
		} else {
			seconds = 0L;
		}
		durationMinutes.a(seconds / 60L);
		u<ImageUrl> imageLiveData = this.imageLiveData;
		ParcelableList<Image> images = mediaItem.getImages();
		Object image;
		if (images != null) {
			image = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getDetailImageType());
		} else {
			image = null;
		}

		imageLiveData.a((ImageUrl) image);
		if (this.listener != null) {
			this.listener.onUpdated();
		}

	}
}
