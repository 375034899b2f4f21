/*
 * Success callback for one page of a season's recordings. It advances the view model's paging
 * state from the response counts and maps each recording to a list item with an image, a status
 * text, a status icon and a tint colour. It appends those items to the observable list and then
 * clears the loading flag. It reads and writes the view model's paging fields through
 * SeasonsViewModel's static getters and setters.
 */
package app.recording;

import app.R;
import app.base2.Drawables;
import app.channels.list.NetworkRecordingItem;
import app.common.data.ParcelableList;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.model.recording.MostRelevantEpisode;
import app.model.recording.Recording;
import app.model.recording.RecordingImage;
import app.model.recording.RecordingsResponse;
import app.recording.labels.RecordingLabels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SeasonRangeLoaded extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public final void handleRange(RecordingsResponse it) {
    SeasonsViewModel vm = viewModel;
    long totalCount;
    // A missing total becomes 0, so the next startIndex >= total check in the loader stops any
    // further paging.
    Long total = it.getTotalResults();
    if (total != null) {
      totalCount = total.longValue();
    } else {
      totalCount = 0;
    }
    SeasonsViewModel.setTotal(vm, totalCount);
    Long count = it.getEntryCount();
    // Worked example with 250 results: a start of 1 and a page of 100 entries give start 101 and
    // end min(250, 200) = 200. The next full page gives start 201 and end 250, and a final page of
    // 50 gives start 251, which stops paging. A null entry count leaves the start unchanged, so
    // the same range is requested again.
    SeasonsViewModel.setStartIndex(vm, SeasonsViewModel.getStartIndex(vm) + (count != null ? count.longValue() : 0L));
    SeasonsViewModel.setEndIndex(vm, Math.min(SeasonsViewModel.getTotal(vm), SeasonsViewModel.getStartIndex(viewModel) + 100L - 1L));
    Iterable<Recording> recordings = it.getRecordings();
    Collection<NetworkRecordingItem> newItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(recordings, 10));

    for (Recording recording : recordings) {
      RecordingImage channelImage = recording.getChannel();
      ImageUrl image;
      // The channel image is tried first. When it is absent or yields no URL, the first poster-key
      // match in the recording's images is used; otherwise there is no image.
      if (channelImage == null || (image = ImageUrlsKt.imageFromCollection(channelImage.getType(), channelImage)) == null) {
        ParcelableList<RecordingImage> images = recording.getImage();
        if (images != null) {
          image = ImageUrlsKt.findImageFromCollection(images, Image.getPosterKeys());
        } else {
          image = null;
        }
      }

      String itemTitle = recording.getEpisodeTitle();
      // The status text uses only the recording's own state, while the icon below also falls back
      // to the series state.
      String subtitle = RecordingLabels.statusText(SeasonsViewModel.getContext(viewModel), recording.getRecordingState(), recording.getEndTime(), recording.getStartTime2(), SeasonsViewModel.getConfigProvider(viewModel));
      String recordingState = recording.getRecordingState();
      if (recordingState == null) {
        MostRelevantEpisode episode = recording.getSeries();
        if (episode != null) {
          recordingState = episode.getRecordingState();
        } else {
          recordingState = null;
        }
      }

      // When no status icon matches the state, the generic recording drawable is used.
      Integer statusIcon = RecordingLabels.iconResForStatus(recordingState);
      int iconRes;
      if (statusIcon != null) {
        iconRes = statusIcon;
      } else {
        iconRes = Drawables.ic_recording;
      }

      int color = androidx.core.content.ContextCompat.getColor(SeasonsViewModel.getContext(viewModel), R.color.gloom);
      newItems.add(new NetworkRecordingItem(itemTitle, subtitle, image, iconRes, color, recording));
    }

    List<NetworkRecordingItem> currentItems = viewModel.getItems().get();
    // plus builds a new list of the existing items followed by this page. A null list counts as
    // empty, and the field always receives a fresh list reference.
    viewModel.getItems().set(kotlin.collections.CollectionsKt.plus(currentItems == null ? kotlin.collections.CollectionsKt.emptyList() : currentItems, newItems));
    // The flag is cleared only after the items are appended, so loadPage's guard stays closed
    // until then.
    viewModel.getLoading().set(false);
  }

  @Override
  public Object invoke(Object it) {
    handleRange((RecordingsResponse) it);
    return kotlin.Unit.INSTANCE;
  }

  public SeasonRangeLoaded(SeasonsViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }

  public final SeasonsViewModel viewModel;
}
