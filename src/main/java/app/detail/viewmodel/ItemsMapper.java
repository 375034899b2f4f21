/*
 * Success callback for ItemDetailsViewModel.loadDetails. It turns a recommendation feed and the
 * session permissions into a list of ChannelSourceItems and publishes the list to the view model's
 * items field in one set. Each result is built from its VOD media group when one is present, and
 * otherwise from its VOD media item. Results with neither are skipped. The context and time
 * provider are used only to format the start time of media groups.
 */
package app.detail.viewmodel;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.account.model.SessionPermissions;
import app.channels.list.ChannelSourceItem;
import app.common.data.ParcelableList;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.image.MediaItem;
import app.media.detail.DetailMedia;
import app.recommendation.model.RecommendationFeed;
import app.recommendation.model.RecommendationItem;
import app.recommendation.model.VodRecommendation;
import app.timesync.TimeProvider;
import app.ui.datetime.TimeFormatter;

import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class ItemsMapper extends Lambda implements kotlin.jvm.functions.Function1 {

	public final void mapItems(Pair<RecommendationFeed, SessionPermissions> pair) {
		RecommendationFeed feed = pair.getFirst();
		SessionPermissions permissions = pair.getSecond();
		ObservableField<List<ChannelSourceItem>> itemsLiveData = this.viewModel.getItemsLiveData();
		List<ChannelSourceItem> items = new ArrayList<>();

		for (RecommendationItem item : feed.getResults()) {
			VodRecommendation vod = item.getVod();
			String subtitle = null;
			ImageUrl image = null;
			ChannelSourceItem sourceItem;
			// Group branch: the id is the group's content id, the image is chosen by the stream
			// keys, and the purchase flag comes from the tracker's isExpired check on the group.
			if ((vod != null ? vod.getMediaGroup() : null) != null) {
				String id = item.getVod().getMediaGroup().contentId;
				// A group without a content id goes to Intrinsics.throwNpe().
				if (id == null) {
					kotlin.jvm.internal.Intrinsics.throwNpe();
				}

				ParcelableList<Image> images = item.getVod().getMediaGroup().getImages();
				ImageUrl groupImage = images != null ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getImageStreamKeys()) : null;

				String title = item.getVod().getMediaGroup().getTitle();
				DetailMedia mediaGroup = item.getVod().getMediaGroup();
				MediaItem mediaItem = item.getVod().getMediaItem();
				boolean activatePurchase = ItemDetailsViewModel.getSession(this.viewModel).isExpired(item.getVod().getMediaGroup());
				Date startDate = item.getVod().getMediaGroup().getStartDate();
				// Only groups with a start date get a subtitle. TimeFormatter formats it from the
				// calendar the time provider builds for that instant.
				if (startDate != null) {
					// The flag after the time provider is left to its default value
					subtitle = TimeFormatter.formatRelativeDateTime$default(this.context.getResources(), this.config.calendarAt(startDate.getTime()), this.config, false, 8, null);
				}

				boolean replay;
				// Replay follows the session permission only for dated groups. Undated groups get
				// false.
				if (item.getVod().getMediaGroup().getStartDate() != null) {
					replay = permissions.getReplay();
				} else {
					replay = false;
				}

				sourceItem = new ChannelSourceItem(
						id, groupImage, title,
						activatePurchase, false,
						mediaGroup, null,
						mediaItem, replay,
						subtitle, 16, null);
			} else {
				// Item branch: this item carries no group, no subtitle and replay false. The
				// purchase flag comes from isExpired on the media item, and a null image list
				// leaves the image null.
				VodRecommendation mediaVod = item.getVod();
				if ((mediaVod != null ? mediaVod.getMediaItem() : null) != null) {
					String id = item.getVod().getMediaItem().getId();
					if (id == null) {
						kotlin.jvm.internal.Intrinsics.throwNpe();
					}

					ParcelableList<Image> images = item.getVod().getMediaItem().getImages();
					if (images != null) {
						image = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getImageStreamKeys());
					}

					String title = item.getVod().getMediaItem().getTitle();
					MediaItem mediaItem = item.getVod().getMediaItem();
					boolean activatePurchase = ItemDetailsViewModel.getSession(this.viewModel).isExpired(item.getVod().getMediaItem());
					sourceItem = new ChannelSourceItem(id, image, title, activatePurchase, false, null, null, mediaItem, false, null, 16, null);
				} else {
					sourceItem = null;
				}
			}

			if (sourceItem != null) {
				items.add(sourceItem);
			}
		}

		// Replaces the whole list. When no result maps, the list set here is empty.
		itemsLiveData.set(items);
	}

	@Override
	public Object invoke(Object p1) {
		this.mapItems((Pair) p1);
		return Unit.INSTANCE;
	}

	/**
	 * The context and time provider are kept only for formatting subtitles.
	 */
	ItemsMapper(ItemDetailsViewModel viewModel, Context ctx, TimeProvider timeProvider) {
		super(1);
		this.viewModel = viewModel;
		this.context = ctx;
		this.config = timeProvider;
	}

	private final ItemDetailsViewModel viewModel;
	private final Context context;
	private final TimeProvider config;
}
