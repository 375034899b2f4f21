/*
 * Holds the bindable state of a detail screen: the current asset, its series group, its image, its
 * duration in minutes, a countdown and a loading flag. loadAsset reads the id of the video the
 * player presenter is showing and asks the repository for its details. A success goes to
 * AssetLoadedHandler, which calls updateAsset, and a failure goes to LoadErrorHandler, which calls
 * clearData. Both of those set the loading flag to false and then notify the optional listener. If
 * contentLiveData holds no presenter, loadAsset does nothing.
 */
package app.detail.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.LifecycleOwner;

import app.observable.ObservableFuture;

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

	private final ObservableField<MediaItem> assetLiveData;
	private final ObservableField<DetailMedia> seriesLiveData;
	private final ObservableField<ImageUrl> imageLiveData;
	private final ObservableLong durationMinutes;
	private final ObservableLong countdown;
	private final ObservableField<BasePlayerPresenter> contentLiveData;
	private ObservableBoolean loadingState;
	private final MediaRepository repository;
	/**
	 * The latest details request, which is cancelled before a new request replaces it.
	 */
	private ObservableFuture<?> subscription;

	public interface Listener {
		void onUpdated();
	}
	public DetailViewModel(final MediaRepository repository) {
		this.repository = repository;
		this.contentLiveData = new ObservableField<>();
		this.assetLiveData = new ObservableField<>();
		this.seriesLiveData = new ObservableField<>();
		this.imageLiveData = new ObservableField<>();
		this.durationMinutes = new ObservableLong();

		// Starts as true, so the screen counts as loading until updateAsset or clearData sets it
		// to false.
		this.loadingState = new ObservableBoolean(true);
		this.countdown = new ObservableLong();
	}

	public ObservableLong getDurationMinutes() {
		return this.durationMinutes;
	}

	public ObservableLong getCountdown() {
		return this.countdown;
	}

	public ObservableField<ImageUrl> getImageLiveData() {
		return this.imageLiveData;
	}

	public ObservableField<MediaItem> getAssetLiveData() {
		return this.assetLiveData;
	}

	public ObservableField<DetailMedia> getSeriesLiveData() {
		return this.seriesLiveData;
	}

	/**
	 * Error path: resets asset, image and series, but leaves duration and countdown at their last
	 * values.
	 */
	public void clearData() {
		this.loadingState.set(false);
		this.assetLiveData.set(null);
		this.imageLiveData.set(null);
		this.seriesLiveData.set(null);
		if(this.listener != null) {
			this.listener.onUpdated();
		}
	}

	public ObservableField<BasePlayerPresenter> getContentLiveData() {
		return this.contentLiveData;
	}

	public ObservableBoolean getLoadingState() {
		return this.loadingState;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void loadAsset(final LifecycleOwner lifecycle) {
		MediaItem mediaItem = null;
		BasePlayerPresenter contentViewModel = this.contentLiveData.get();
		ObservableField<MediaItem> currentVideoLive;
		// A null presenter, a null current-video field or a null item all leave id null, and then
		// the method starts no request.
		if (contentViewModel != null && (currentVideoLive = contentViewModel.getCurrentVideo()) != null) {
			mediaItem = currentVideoLive.get();
		}
		String id;
		if (mediaItem != null) {
			id = mediaItem.getId();
		} else {
			id = null;
		}
		if(id != null) {
			if(subscription != null) {
				subscription.cancel();
			}
			// The handle is stored so that the next loadAsset call can cancel this request.
			this.subscription = this.repository.getMediaItemDetails(id).
					onSuccess(new AssetLoadedHandler(this, lifecycle)).
					onError(new LoadErrorHandler(this, lifecycle)).
					bind(lifecycle);
		}
	}

	/**
	 * Sets the seconds left of a 15 second countdown started at {@code startTime}.
	 *
	 * @return true while seconds are left; false otherwise
	 */
	public final boolean updateCountdown(long startTime) {
		// Elapsed whole seconds, truncated: 4.7 s after startTime gives 4, which leaves 11. From
		// 15 s on, max clamps the value to 0 and the method returns false.
		long currentSeconds = (long) ((System.currentTimeMillis() - startTime) / 1000.0F);
		long currentTime = Math.max(15L - currentSeconds, 0L);
		this.countdown.set(currentTime);
		return currentTime > 0L;
	}

	public void updateAsset(MediaItem mediaItem) {
		this.loadingState.set(false);
		this.assetLiveData.set(mediaItem);
		ObservableLong durationMinutes = this.durationMinutes;
		// mediaItem must not be null. Duration is in seconds and may be fractional, and null
		// counts as 0. Both steps truncate: 5999.5 s becomes 5999, then 99 minutes.
		Double durationSeconds = mediaItem.getDuration();
		long seconds;
		if (durationSeconds != null) {
			seconds = (long) durationSeconds.doubleValue();
		} else {
			seconds = 0L;
		}
		durationMinutes.set(seconds / 60L);
		ObservableField<ImageUrl> imageLiveData = this.imageLiveData;
		ParcelableList<Image> images = mediaItem.getImages();
		Object image;
		if (images != null) {
			// The image is chosen by the stream image keys. With no images the field is set to
			// null.
			image = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getImageStreamKeys());
		} else {
			image = null;
		}

		imageLiveData.set((ImageUrl) image);
		if (this.listener != null) {
			this.listener.onUpdated();
		}

	}
}
