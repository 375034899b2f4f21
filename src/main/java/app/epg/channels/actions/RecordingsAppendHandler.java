/*
 * Callback for a RecordingsResponse on a RangeLoader. It first advances the paging counters kept
 * in the loader, read and written through its static accessors. It then builds a
 * NetworkRecordingItem for each recording, with title, status text, logo, icon and color. Next it
 * registers each new key as unselected, appends the items to the loader's accumulated list and
 * republishes that list. Finally it clears the loading flag. The selection map is only added to
 * here, so keys from earlier pages stay.
 */
package app.epg.channels.actions;

import app.R;
import androidx.core.content.ContextCompat;
import app.base2.Drawables;
import app.channels.list.NetworkRecordingItem;
import app.channels.list.SelectableListItem;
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
import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordingsAppendHandler extends Lambda implements Function1 {
    public final RangeLoader presenter;

    public final void handleAppended(RecordingsResponse it) {
        RangeLoader presenter = this.presenter;
        Long total = it.getTotalResults();
        // A missing total counts as zero, which also pins rangeEnd to zero below.
        RangeLoader.setTotalCount(presenter, total != null ? total.longValue() : 0L);
        RangeLoader startPresenter = this.presenter;
        long rangeStart = RangeLoader.getRangeStart(startPresenter);
        Long count = it.getEntryCount();
        // rangeStart moves forward by this response's entry count, and stays put when the count is
        // missing.
        RangeLoader.setRangeStart(startPresenter, rangeStart + (count != null ? count.longValue() : 0L));
        RangeLoader endPresenter = this.presenter;
        long totalCount = RangeLoader.getTotalCount(endPresenter);
        // Example: rangeStart 0, entryCount 100 and total 250 give rangeStart 100 and rangeEnd
        // min(250, 199) = 199, so a final short page is clipped to the total.
        long nextStart = RangeLoader.getRangeStart(this.presenter);
        // pages hold 100 recordings
        RangeLoader.setRangeEnd(endPresenter, Math.min(totalCount, nextStart + 100L - 1L));

        Iterable reference = it.getRecordings();
        ArrayList recordingItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(reference, 10));

        for (Recording it2 : (Iterable<Recording>) reference) {
            RecordingImage channelImage = it2.getChannel();
            String state = null;
            ImageUrl logo;
            // The logo comes from the channel image by its type. If there is no channel image, or
            // that lookup yields null, it is looked up by the logo keys in the recording's image
            // list; if that list is null, the logo is null.
            if (channelImage == null || (logo = ImageUrlsKt.imageFromCollection(channelImage.getType(), channelImage)) == null) {
                ParcelableList<RecordingImage> image = it2.getImage();
                if (image != null) {
                    logo = ImageUrlsKt.findImageFromCollection(image, Image.getLogoKeys());
                } else {
                    logo = null;
                }
            }

            String seriesTitle = it2.getEpisodeTitle();
            String statusText = RecordingLabels.statusText(RangeLoader.getContext(this.presenter), it2.getRecordingState(), it2.getEndTime(), it2.getStartTime(), this.presenter.getApi());
            // The icon state is the recording's own state, falling back to its series state; the
            // status text above uses only the recording's own state.
            String status = it2.getRecordingState();
            if (status != null) {
                state = status;
            } else {
                MostRelevantEpisode series = it2.getSeries();
                if (series != null) {
                    state = series.getRecordingState();
                }
            }

            Integer icon = RecordingLabels.iconResForStatus(state);
            // When the label lookup gives no icon for the state, the generic recording drawable is
            // used.
            int i = icon != null ? icon.intValue() : Drawables.ic_recording;
            int gloom = R.color.gloom;
            int itemColor = ContextCompat.getColor(RangeLoader.getContext(this.presenter), gloom);
            recordingItems.add(new NetworkRecordingItem(seriesTitle, statusText, logo, i, itemColor, it2));
        }

        Iterator iterator = recordingItems.iterator();

        while (iterator.hasNext()) {
            SelectableListItem item = (NetworkRecordingItem) iterator.next();
            this.presenter.selectionMapState().put(item.getKey(), false);
        }

        // Appending and then passing the whole accumulated list to setItems makes the total count
        // equal the number of items loaded so far.
        RangeLoader.getItems(this.presenter).addAll(recordingItems);
        RangeLoader listPresenter = this.presenter;
        listPresenter.setItems(RangeLoader.getItems(listPresenter));
        this.presenter.isLoadingState().set(false);
    }

    @Override
    public Object invoke(Object p1) {
        handleAppended((RecordingsResponse) p1);
        return Unit.INSTANCE;
    }

    public RecordingsAppendHandler(RangeLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}
