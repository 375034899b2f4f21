/*
 * Turns a recordings response into poster view models for the selection screen and publishes them
 * on the ChannelSelectionViewModel. Each recording gets a poster image, a status line, a badge
 * colour and a state icon. Where the recording lacks a value, the fallback comes from its series
 * entry or a fixed resource. After the list is published, the selection map is rebuilt with every
 * poster unselected and the refresh flag is switched off, so this callback also ends a refresh.
 */
package app.epg.channels.actions;

import androidx.core.content.ContextCompat;

import app.R;
import app.channels.list.PosterViewModel;
import app.channels.list.RecordingPosterViewModel;
import app.common.data.ParcelableList;
import app.guide.model.Image;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.model.recording.MostRelevantEpisode;
import app.model.recording.Recording;
import app.model.recording.RecordingImage;
import app.model.recording.RecordingsResponse;
import app.recording.labels.RecordingLabels;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ChannelsLoadAction extends Lambda implements Function1 {
    public final ChannelSelectionViewModel viewModel;

    public ChannelsLoadAction(ChannelSelectionViewModel channelSelectionViewModel) {
        super(1);
        this.viewModel = channelSelectionViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RecordingsResponse) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(RecordingsResponse recordingsResponse) {
        Iterable<Recording> recordings = recordingsResponse.getRecordings();
        // The capacity is the recording count when recordings is a Collection, otherwise 10; it
        // only presizes the list.
        ArrayList<RecordingPosterViewModel> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recordings, 10));
        for (Recording recording : recordings) {
            ParcelableList<RecordingImage> image = recording.getImage();
            ImageUrl imageUrl;
            if (image != null) {
                imageUrl = ImageUrlsKt.findImageFromCollection(image, Image.Companion.getPosterKeys());
            } else {
                imageUrl = null;
            }
            Long startTime;
            // Only a description of exactly "single" takes the recording's own start time.
            // Anything else, null included, uses the series start time, which is null when there
            // is no series. The end time always comes from the recording.
            if (Intrinsics.areEqual(recording.getDescription(), "single")) {
                startTime = recording.getStartTime();
            } else {
                MostRelevantEpisode series = recording.getSeries();
                startTime = series != null ? series.getStartTime() : null;
            }
            String seriesTitle = recording.getEpisodeTitle();
            String statusText = RecordingLabels.statusText(this.viewModel.getContext(), recording.getRecordingState(), startTime, recording.getEndTime(), this.viewModel.getPreferences());
            Integer badgeColor = RecordingLabels.badgeColor(this.viewModel.getContext(), recording, this.viewModel.getPreferences());
            int color = badgeColor != null ? badgeColor.intValue() : ContextCompat.getColor(this.viewModel.getContext(), R.color.gloom);
            String recordingState = recording.getRecordingState();
            // The recording's own state wins, and the series state is used only when it is null. A
            // null result from iconResForStatus falls back to ic_recording.
            if (recordingState == null) {
                MostRelevantEpisode series2 = recording.getSeries();
                recordingState = series2 != null ? series2.getRecordingState() : null;
            }
            Integer iconResForStatus = RecordingLabels.iconResForStatus(recordingState);
            int iconRes = iconResForStatus != null ? iconResForStatus.intValue() : R.drawable.ic_recording;
            // The last argument is true for every description other than "single", null included.
            arrayList.add(new RecordingPosterViewModel(seriesTitle, statusText, imageUrl, iconRes, color, recording, !"single".equals(recording.getDescription())));
        }
        this.viewModel.itemsState().set(arrayList);
        // Clearing before refilling drops the keys of recordings that are no longer in the list;
        // poster keys that repeat end up as one entry.
        this.viewModel.selectionMapState().clear();
        for (PosterViewModel put : arrayList) {
            this.viewModel.selectionMapState().put(put.getKey(), false);
        }
        this.viewModel.refreshState().set(false);
    }
}
