/*
 * Builds bindable text, images and a recommendation list for an item-details screen.
 * populateFields fills the title, the description, a joined details line and two images from a
 * ChannelSourceItem's stream info. loadDetails cancels any earlier request, then zips the
 * recommendation fetch for the item's media group with the session profile. ItemsMapper turns that
 * pair into ChannelSourceItems, and IgnoreErrorHandler drops failures. ItemsMapper reaches the
 * activity tracker through the static getSession accessor.
 */
package app.detail.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.observable.ObservableFuture;

import app.base2.PluralIds;
import app.channels.list.ChannelSourceItem;
import app.common.data.ParcelableList;
import app.guide.model.Image;
import app.image.CategorySummary;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.image.MediaItem;
import app.lifecycle.LifecycleItem;
import app.lifecycle2.ActivityTracker;
import app.rating2.livedata.DistinctLiveData;
import app.login.session.SessionManager;
import app.media.detail.DetailMedia;
import app.media.detail.SeriesMap;
import app.recommendation.RecommendationRepository;
import app.timesync.TimeProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemDetailsViewModel extends LifecycleItem {
	private final ObservableField<String> titleLiveData;
	private final ObservableField<String> subtitleLiveData;
	private final ObservableField<String> detailsLiveData;
	private final ObservableField<List<ChannelSourceItem>> itemsLiveData;
	private final ObservableField<ImageUrl> primaryImageLiveData;
	private final ObservableField<ImageUrl> secondaryImageLiveData;
	private final RecommendationRepository repository;
	private final SessionManager config;
	private final ActivityTracker session;
	private ObservableFuture<?> disposable;

	static {
		new Companion(null);
	}

	/**
	 * Static so that ItemsMapper, a separate class, can reach the private tracker and call
	 * isExpired for each recommendation.
	 */
	public static ActivityTracker getSession(ItemDetailsViewModel viewModel) {
		return viewModel.session;
	}

	public void populateFields(final Context context, final ChannelSourceItem item) {
		DetailMedia media = item.getStreamInfo();
		// A missing stream info goes to Intrinsics.throwNpe(); every call below relies on media being non-null.
		if (media == null) {
			Intrinsics.throwNpe();
		}
		this.titleLiveData.set(media.getTitle());
		// The subtitle field gets the description. The media's own subtitle goes into the details
		// line through buildSubtitle.
		this.subtitleLiveData.set(media.getDescription());
		this.detailsLiveData.set(buildSubtitle(context, media));

		// The primary image is chosen by the stream image keys and the secondary by the
		// HighResLandscape key. Both are read from the same image list, and each is set to null
		// when the media has no images.
		ObservableField<ImageUrl> primaryImageLiveData1 = this.primaryImageLiveData;
		ParcelableList<Image> primaryImages = media.getImages();
		Object primaryImage;
		if (primaryImages != null) {
			primaryImage = ImageUrlsKt.findImageFromMedia(primaryImages, Image.Companion.getImageStreamKeys());
		} else {
			primaryImage = null;
		}
		primaryImageLiveData1.set((ImageUrl) primaryImage);

		ObservableField<ImageUrl> secondaryImageLiveData1 = this.secondaryImageLiveData;
		ParcelableList<Image> secondaryImages = media.getImages();
		Object secondaryImage;
		if (secondaryImages != null) {
			secondaryImage = ImageUrlsKt.findFirstImage(secondaryImages, "HighResLandscape");
		} else {
			secondaryImage = null;
		}

		secondaryImageLiveData1.set((ImageUrl) secondaryImage);
	}

	private static final class Companion {

		private Companion() {
		}

		Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	public ObservableField<ImageUrl> getSecondaryImageLiveData() {
		return this.secondaryImageLiveData;
	}

	public ObservableField<ImageUrl> getPrimaryImageLiveData() {
		return this.primaryImageLiveData;
	}

	public ObservableField<String> getSubtitleLiveData() {
		return this.subtitleLiveData;
	}

	public ObservableField<String> getDetailsLiveData() {
		return this.detailsLiveData;
	}

	public ObservableField<List<ChannelSourceItem>> getItemsLiveData() {
		return this.itemsLiveData;
	}

	public ObservableField<String> getTitle() {
		return this.titleLiveData;
	}

	/**
	 * Joins the season count, the subtitle and each category title with a bullet separator and
	 * skips null or empty parts. The season count is the number of series links. Example: 2 links,
	 * subtitle Drama and categories Kids and Comedy give the plural_seasons text for 2, then " •
	 * Drama • Kids • Comedy". With no links the line starts at the subtitle, with no leading
	 * bullet.
	 */
	public final String buildSubtitle(final Context context, final DetailMedia asset) {
		final ParcelableList<SeriesMap> seriesLinks = asset.getSeriesLinks();
		int seasons;
		if (seriesLinks != null) {
			seasons = seriesLinks.size();
		} else {
			seasons = 0;
		}
		final StringBuilder text = new StringBuilder();
		if (seasons > 0) {
			// The count is passed both as the quantity and as the format argument, so the plural
			// text can embed the number.
			final String quantityString = context.getResources().getQuantityString(PluralIds.plural_seasons, seasons, seasons);
			TextJoinerKt.appendText(text, quantityString, " \u2022 ");
		}
		TextJoinerKt.appendText(text, asset.getSubtitle(), " \u2022 ");
		Iterable<CategorySummary> categories = asset.getCategories();
		if (categories != null) {
			for (CategorySummary category : categories) {
				TextJoinerKt.appendText(text, category.getTitle(), " \u2022 ");
			}
		}
		return text.toString();
	}

	/**
	 * sessionManager is stored as config and activityTracker as session. The two image fields use
	 * DistinctLiveData, and the other fields use plain ObservableField.
	 */
	public ItemDetailsViewModel(final RecommendationRepository repository, final SessionManager sessionManager, final ActivityTracker activityTracker) {
		this.titleLiveData = new ObservableField<>();
		this.subtitleLiveData = new ObservableField<>();
		this.detailsLiveData = new ObservableField<>();
		this.itemsLiveData = new ObservableField<>();
		this.primaryImageLiveData = new DistinctLiveData<>();
		this.secondaryImageLiveData = new DistinctLiveData<>();
		this.repository = repository;
		this.config = sessionManager;
		this.session = activityTracker;
	}

	public void loadDetails(final LifecycleOwner lifecycle,final Context context, final TimeProvider config, final MediaItem mediaItem) {
		// Drops the previous request before starting one for this item.
		if((disposable != null)) {
			disposable.cancel();
		}
		String mediaGroupId = mediaItem.getMediaGroupId();
		// A missing media group id goes to Intrinsics.throwNpe(), because the recommendation request needs it.
		if(mediaGroupId == null) {
			Intrinsics.throwNpe();
		}
		// zip pairs the two results, and ItemsMapper receives them as a Pair of the recommendation
		// feed and the session permissions.
		this.disposable = ObservableFuture.Companion.zip(
				this.repository.fetchRecommendations(mediaGroupId, mediaItem.getVodType(), mediaItem.getVodSubType()),
				this.config.getProfileAsync()).
				onSuccess(new ItemsMapper(this, context, config)).
				onError(new IgnoreErrorHandler(this)).
				observe(lifecycle);
	}
}
