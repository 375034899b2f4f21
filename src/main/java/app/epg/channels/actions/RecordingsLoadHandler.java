/*
 * Callback for a RecordingsResponse on a RangeLoader. It updates the loader's total, rangeStart
 * and rangeEnd through static accessors, then builds a NetworkRecordingItem for each recording
 * with title, status text, logo, icon and color. The new items are appended to the loader's list
 * before their keys are registered as unselected. The whole list is then republished through
 * setItems, and the loading flag is turned off. Existing selection entries are kept, because the
 * map is never cleared here.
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

public final class RecordingsLoadHandler extends Lambda implements Function1 {
    public final RangeLoader presenter;

    public final void handleLoaded(RecordingsResponse it) {
        RangeLoader presenter = this.presenter;
        Long total = it.getTotalResults();
        // When the response has no total, the total is zero, and rangeEnd below then becomes zero
        // as well.
        RangeLoader.setTotalCount(presenter, total != null ? total.longValue() : 0L);
        RangeLoader startPresenter = this.presenter;
        long rangeStart = RangeLoader.getRangeStart(startPresenter);
        Long count = it.getEntryCount();
        // rangeStart advances by the entry count of this response, or by nothing when that count
        // is null.
        RangeLoader.setRangeStart(startPresenter, rangeStart + (count != null ? count.longValue() : 0L));
        RangeLoader endPresenter = this.presenter;
        long totalCount = RangeLoader.getTotalCount(endPresenter);
        // Example: rangeStart 100, entryCount 50 and total 150 give rangeStart 150 and rangeEnd
        // min(150, 249) = 150.
        long nextStart = RangeLoader.getRangeStart(this.presenter);
        // pages hold 100 recordings
        RangeLoader.setRangeEnd(endPresenter, Math.min(totalCount, nextStart + 100L - 1L));
        Iterable recordings = it.getRecordings();
        ArrayList recordingItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(recordings, 10));
        for (Recording recording : (Iterable<Recording>) recordings) {
            RecordingImage channelImage = recording.getChannel();
            String state = null;
            ImageUrl logo;
            // The channel image, looked up by its own type, is tried first; if it is missing or
            // yields null, the recording's image list is searched with the logo keys, and a null
            // list leaves the logo null.
            if (channelImage == null || (logo = ImageUrlsKt.imageFromCollection(channelImage.getType(), channelImage)) == null) {
                ParcelableList<RecordingImage> images = recording.getImage();
                if (images != null) {
                    logo = ImageUrlsKt.findImageFromCollection(images, Image.getLogoKeys());
                } else {
                    logo = null;
                }
            }
            String seriesTitle = recording.getEpisodeTitle();
            String statusText = RecordingLabels.statusText(RangeLoader.getContext(this.presenter), recording.getRecordingState(), recording.getEndTime(), recording.getStartTime(), this.presenter.getApi());
            // The icon uses the recording state when present and otherwise the series state, which
            // stays null if there is no series.
            String status = recording.getRecordingState();
            if (status != null) {
                state = status;
            } else {
                MostRelevantEpisode series = recording.getSeries();
                if (series != null) {
                    state = series.getRecordingState();
                }
            }
            Integer iconRes = RecordingLabels.iconResForStatus(state);
            // A state without a mapped icon falls back to the generic recording drawable.
            int icon = iconRes != null ? iconRes.intValue() : Drawables.ic_recording;
            int gloom = R.color.gloom;
            int itemColor = ContextCompat.getColor(RangeLoader.getContext(this.presenter), gloom);
            recordingItems.add(new NetworkRecordingItem(seriesTitle, statusText, logo, icon, itemColor, recording));
        }

        // Items are appended to the loader's accumulated list, so the later setItems call
        // publishes every page so far and sets the total count to that size.
        RangeLoader.getItems(this.presenter).addAll(recordingItems);
        Iterator iterator = recordingItems.iterator();

        while (iterator.hasNext()) {
            SelectableListItem item = (NetworkRecordingItem) iterator.next();
            this.presenter.selectionMapState().put(item.getKey(), false);
        }

        RangeLoader listPresenter = this.presenter;
        listPresenter.setItems(RangeLoader.getItems(listPresenter));
        this.presenter.isLoadingState().set(false);
    }

    @Override
    public Object invoke(Object p1) {
        handleLoaded((RecordingsResponse) p1);
        return Unit.INSTANCE;
    }

    public RecordingsLoadHandler(RangeLoader presenter) {
        super(1);
        this.presenter = presenter;
    }
}
