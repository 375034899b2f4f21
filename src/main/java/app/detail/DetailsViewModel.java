/*
 * View-model state for a detail screen, held as observable fields a UI can bind to. These are a
 * merged list of cast and director tags, an optional selected trailer with its still image, a list
 * of related items built from recommendations, and a list of videos. Callers push new data through
 * the update, select, load and post methods, which replace field values by calling set. Related
 * items come from the createItem family, where each method builds a ChannelSourceItem from a
 * different source shape and may return null to have that entry dropped.
 */
package app.detail;

import android.content.Context;

import app.account.model.SessionPermissions;
import app.channels.list.ChannelSourceItem;
import app.common.data.ParcelableList;
import app.drm.status.Listing;
import app.entitlement.EntitledInfo;
import app.frequency.model.FrequencyVideo;
import app.frequency.model.FrequencyVideoFeed;
import app.guide.model.Image;
import app.image.CatalogItem;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.image.MediaItem;
import app.lifecycle2.ActivityTracker;
import app.media.detail.DetailMedia;
import app.media.detail.DetailMediaGroup;
import app.rating2.livedata.DistinctLiveData;
import app.recommendation.model.RecommendationFeed;
import app.recommendation.model.RecommendationItem;
import app.recommendation.model.VodRecommendation;
import app.timesync.TimeProvider;
import app.ui.datetime.TimeFormatter;

import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DetailsViewModel {
    /**
     * Tags, related items and messages start as empty lists, so observers see an empty list rather
     * than null before the first update.
     */
    public final ObservableField<List<String>> tags = new ObservableField<>(CollectionsKt.emptyList());
    public final ObservableField<MediaItem> selectedItem = new ObservableField<>();
    /**
     * Holds the still image of the current selected item; selectDetails keeps it in step with
     * selectedItem, and resetState clears both together.
     */
    public final ObservableField<ImageUrl> detailsState = new DistinctLiveData<>();
    public final ObservableField<List<ChannelSourceItem>> relatedItems = new ObservableField<>(CollectionsKt.emptyList());
    public final ObservableField<List<FrequencyVideo>> messages = new ObservableField<>(CollectionsKt.emptyList());

    public final ObservableField<List<String>> getTags() {
        return this.tags;
    }

    public final ObservableField<List<ChannelSourceItem>> getRelatedItems() {
        return this.relatedItems;
    }

    public final ObservableField<MediaItem> getSelectedItem() {
        return this.selectedItem;
    }

    public final ObservableField<ImageUrl> getDetailsState() {
        return this.detailsState;
    }

    public final ObservableField<List<FrequencyVideo>> getMessages() {
        return this.messages;
    }

    /**
     * Cast names come before director names; a name found in both appears once, at its cast
     * position.
     */
    public final void updateTags(MediaItem mediaItem) {
        this.tags.set(mergeTags(mediaItem.getCast(), mediaItem.getDirectors()));
    }

    /**
     * The order is item cast, group cast, item directors, group directors. For item cast [A, B],
     * group cast [B, C], item directors [D] and no group directors, the tags become [A, B, C, D].
     */
    public final void updateTagsForOffer(DetailMediaGroup detailMediaGroup, MediaItem mediaItem) {
        this.tags.set(mergeTags(mediaItem.getCast(), detailMediaGroup.getCast(), mediaItem.getDirectors(), detailMediaGroup.getDirectors()));
    }

    // Selects the trailer only when an entitlement covers it, then publishes its still image.
    public final void selectDetails(List<? extends MediaItem> list, List<EntitledInfo> entitlements) {
        ImageUrl imageUrl = null;
        MediaItem mediaItemFindTrailer = list != null ? findTrailer(list) : null;
        if (mediaItemFindTrailer != null) {
            // First pass: find the first top-level entitlement whose nested media items contain an
            // entry with the trailer's id. Only that first container is examined further, even if
            // a later one also lists the trailer.
            EntitledInfo entitledInfo = null;
            if (entitlements != null) {
                for (EntitledInfo candidate : entitlements) {
                    List<EntitledInfo> mediaItems = candidate.getMediaItems();
                    EntitledInfo match = null;
                    if (mediaItems != null) {
                        for (EntitledInfo mediaEntitlement : mediaItems) {
                            if (Intrinsics.areEqual(mediaEntitlement.getEntitledId(), mediaItemFindTrailer.getId())) {
                                match = mediaEntitlement;
                                break;
                            }
                        }
                    }
                    if (match != null) {
                        entitledInfo = candidate;
                        break;
                    }
                }
            }
            boolean selected = false;
            if (entitledInfo != null) {
                List<EntitledInfo> mediaItems2 = entitledInfo.getMediaItems();
                if (mediaItems2 != null) {
                    EntitledInfo trailerEntitlement = null;
                    for (EntitledInfo mediaEntitlement : mediaItems2) {
                        if (Intrinsics.areEqual(mediaEntitlement.getEntitledId(), mediaItemFindTrailer.getId())) {
                            trailerEntitlement = mediaEntitlement;
                            break;
                        }
                    }
                    // The nested entry must itself be entitled; a matching but unentitled entry
                    // leaves selected false and sends control to the fallback below.
                    if (trailerEntitlement != null && trailerEntitlement.isEntitled()) {
                        this.selectedItem.set(mediaItemFindTrailer);
                        selected = true;
                    }
                }
            }
            if (!selected) {
                // Fall back to a top-level entitlement for the trailer itself
                EntitledInfo directEntitlement = null;
                if (entitlements != null) {
                    for (EntitledInfo entitledInfo2 : entitlements) {
                        if (Intrinsics.areEqual(entitledInfo2.getEntitledId(), mediaItemFindTrailer.getId()) && entitledInfo2.isEntitled()) {
                            directEntitlement = entitledInfo2;
                            break;
                        }
                    }
                }
                // Every path through this block writes selectedItem, so a trailer selected for an
                // earlier list is cleared when no entitlement covers it now. Example: trailer id
                // t1 with entitlements [A holding nested t1 not entitled, B with id t1 entitled]
                // fails the nested check on A, then the fallback finds B and selects the trailer.
                this.selectedItem.set(directEntitlement != null ? mediaItemFindTrailer : null);
            }
        } else {
            this.selectedItem.set(null);
        }
        // The still image is read back from selectedItem, so detailsState is null whenever no
        // trailer was selected or the selected one has no images.
        MediaItem mediaItem2 = this.selectedItem.get();
        if (mediaItem2 != null) {
            ParcelableList<Image> images = mediaItem2.getImages();
            if (images != null) {
                imageUrl = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getStillKeys());
            }
        }
        this.detailsState.set(imageUrl);
    }

    /**
     * With no program on the listing nothing is reset, leaving tags, selection and still image as
     * they were.
     */
    public final void resetState(Listing listing) {
        CatalogItem program = listing.getProgram();
        if (program != null) {
            ObservableField<List<String>> observableField = this.tags;
            observableField.set(mergeTags(program.getCast(), program.getDirectors()));
            this.selectedItem.set(null);
            this.detailsState.set(null);
        }
    }

    /**
     * Each recommendation becomes at most one item. A listing takes precedence, then a VOD entry
     * with a media group, then a VOD entry with only a media item. Entries matching none of these,
     * or for which the builder returns null, are left out. The new list is published once, after
     * the loop.
     */
    public final void loadRelatedItems(Context context, TimeProvider timeProvider, RecommendationFeed recommendations, ActivityTracker favoriteChecker, SessionPermissions sessionPermissions) {
        ChannelSourceItem channelSourceItemCreateItem;
        ObservableField<List<ChannelSourceItem>> observableField = this.relatedItems;
        List<RecommendationItem> results = recommendations.getResults();
        List<ChannelSourceItem> arrayList = new ArrayList<>();
        for (RecommendationItem recommendationItem : results) {
            if (recommendationItem.getListing() != null) {
                // The favorite flag passed to each builder is the tracker's isExpired result for
                // the same object the item is built from.
                channelSourceItemCreateItem = createItem(context, timeProvider, recommendationItem.getListing(), favoriteChecker.isExpired(recommendationItem.getListing()), sessionPermissions);
            } else {
                VodRecommendation vod = recommendationItem.getVod();
                channelSourceItemCreateItem = (vod != null ? vod.getMediaGroup() : null) != null ? createItemFromOffer(context, timeProvider, recommendationItem.getVod().getMediaGroup(), recommendationItem.getVod().getMediaItem(), favoriteChecker.isExpired(recommendationItem.getVod().getMediaGroup()), sessionPermissions) : (recommendationItem.getVod() != null ? recommendationItem.getVod().getMediaItem() : null) != null ? createItemFromNode(recommendationItem.getVod().getMediaItem(), favoriteChecker.isExpired(recommendationItem.getVod().getMediaItem())) : null;
            }
            if (channelSourceItemCreateItem != null) {
                arrayList.add(channelSourceItemCreateItem);
            }
        }
        observableField.set(arrayList);
    }

    public final void postMessage(FrequencyVideoFeed frequencyVideoFeed) {
        this.messages.set(frequencyVideoFeed.getVideos());
    }

    // Merges the lists in order without duplicates, skipping null lists.
    public final List<String> mergeTags(List<String>... listArr) {
        int i = 0;
        int length = listArr.length;
        // A LinkedHashSet keeps first-insertion order while ignoring repeats, so [A, B], null, [B,
        // C] merges to [A, B, C].
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        while (i < length) {
            List<String> list = listArr[i];
            if (list != null) {
                linkedHashSet.addAll(list);
            }
            i++;
        }
        return CollectionsKt.toList(linkedHashSet);
    }

    /**
     * Returns the first item whose media type equals Trailer ignoring case, so trailer or TRAILER
     * also match. Items with a null type are skipped, and null is returned when none match.
     */
    public final MediaItem findTrailer(List<? extends MediaItem> list) {
        Iterator<? extends MediaItem> it = list.iterator();
        while (it.hasNext()) {
            MediaItem next = it.next();
            String strD = next.getMediaType();
            if (strD != null && StringsKt.equals(strD, "Trailer", true)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Builds an item keyed by the listing id, using the program's image-stream image and title
     * when a program exists. The date label and replay flag depend on the start time. Without one,
     * the label is null and replay is false; with one, the label is the relative date-time for
     * that moment and replay follows the session's replay permission.
     */
    public final ChannelSourceItem createItem(Context context, TimeProvider timeProvider, Listing offer, boolean isFavorite, SessionPermissions sessionPermissions) {
        String dateLabel;
        String listingId = offer.getListingId();
        CatalogItem program = offer.getProgram();
        ParcelableList<Image> images;
        ImageUrl imageUrlFindImageFromMedia;
        if (program != null && (images = program.getImages()) != null) {
            imageUrlFindImageFromMedia = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getImageStreamKeys());
        } else {
            imageUrlFindImageFromMedia = null;
        }
        CatalogItem program2 = offer.getProgram();
        String title = program2 != null ? program2.getTitle() : null;
        Long startTime = offer.getStartTime();
        if (startTime != null) {
            dateLabel = TimeFormatter.formatRelativeDateTime$default(context.getResources(), timeProvider.calendarAt(startTime.longValue()), timeProvider, false, 8, null);
        } else {
            dateLabel = null;
        }
        return new ChannelSourceItem(listingId, imageUrlFindImageFromMedia, title, isFavorite, false, null, offer, null, offer.getStartTime() != null ? sessionPermissions.getReplay() : false, dateLabel, 16, null);
    }

    /**
     * A media group without an id yields null, which loadRelatedItems drops. Otherwise this
     * mirrors createItem, using the group's start date in place of a listing start time, and
     * carries both the group and the given media item on the result.
     */
    public final ChannelSourceItem createItemFromOffer(Context context, TimeProvider timeProvider, DetailMedia item, MediaItem mediaItem, boolean isFavorite, SessionPermissions sessionPermissions) {
        String dateLabel;
        String strE = item.getId();
        if (strE == null) {
            return null;
        }
        String strE2 = item.getId();
        ParcelableList<Image> pl = item.getImages();
        ImageUrl imageUrlFindImageFromMedia = pl != null ? ImageUrlsKt.findImageFromMedia(pl, Image.Companion.getImageStreamKeys()) : null;
        String title = item.getTitle();
        Date startDate = item.getStartDate();
        if (startDate != null) {
            dateLabel = TimeFormatter.formatRelativeDateTime$default(context.getResources(), timeProvider.calendarAt(startDate.getTime()), timeProvider, false, 8, null);
        } else {
            dateLabel = null;
        }
        return new ChannelSourceItem(strE2, imageUrlFindImageFromMedia, title, isFavorite, false, item, null, mediaItem, item.getStartDate() != null ? sessionPermissions.getReplay() : false, dateLabel, 16, null);
    }

    /**
     * Items without an id yield null and are dropped by loadRelatedItems; a node-built item never
     * has a date label and never offers replay.
     */
    public final ChannelSourceItem createItemFromNode(MediaItem mediaItem, boolean isFavorite) {
        String strE = mediaItem.getId();
        if (strE == null) {
            return null;
        }
        ParcelableList<Image> pl = mediaItem.getImages();
        return new ChannelSourceItem(mediaItem.getId(), pl != null ? ImageUrlsKt.findImageFromMedia(pl, Image.Companion.getImageStreamKeys()) : null, mediaItem.getTitle(), isFavorite, false, null, null, mediaItem, false, null, 16, null);
    }
}
