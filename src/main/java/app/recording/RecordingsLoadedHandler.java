/*
 * Success callback for a page of recordings. It turns each Recording into a
 * RecordingPosterViewModel with a title, status text, poster, icon and badge color, then merges
 * these into the owner's list. It also updates the total count, the paging start index, the
 * storage percentage and the loading flags. Finally it runs the owner's one-shot onLoaded callback
 * and clears it. refresh decides whether the page replaces the list or is appended to it.
 */
package app.recording;

import app.R;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import app.base2.Drawables;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RecordingsLoadedHandler implements Function1<RecordingsResponse, Unit> {

    public final RecordingsViewModel owner;
    /**
     * True to replace the owner's recordings with this page; false to append the page to them.
     */
    public final boolean refresh;

    public RecordingsLoadedHandler(RecordingsViewModel owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    public void applyRecordings(final RecordingsResponse response) {
        final List<RecordingPosterViewModel> models = new ArrayList<>();
        for (final Recording recording : response.getRecordings()) {
            ParcelableList<RecordingImage> coll = recording.getImage();
            // A recording with no image collection gets a null poster URL.
            final ImageUrl imageUrl = coll != null
                    ? ImageUrlsKt.findImageFromCollection(coll, Image.getPosterKeys()) : null;

            final Long timeLeft;
            // Single recordings use their start time. Other recordings use the start time of the
            // series' most relevant episode, or null if there is none.
            if (Objects.equals(recording.getDescription(), "single")) {
                timeLeft = recording.getStartTime();
            } else {
                MostRelevantEpisode rel = recording.getSeries();
                timeLeft = rel != null ? rel.getStartTime() : null;
            }

            final String title = recording.getEpisodeTitle();
            // The status text is built from the recording's state, the start time chosen above,
            // the second start time and the owner's session.
            String status = RecordingLabels.statusText(RecordingsViewModel.getContext(owner), recording.getRecordingState(), timeLeft, recording.getStartTime2(), owner.getSession());

            String iconRestId;
            String id = recording.getRecordingState();
            // The recording's own state picks the status icon. Without one the episode's recording
            // state is used, and an unknown value falls back to the default icon.
            if (id != null) {
                iconRestId = id;
            } else {
                MostRelevantEpisode rel = recording.getSeries();
                iconRestId = rel != null ? rel.getRecordingState() : null;
            }

            Integer iconRes = RecordingLabels.iconResForStatus(iconRestId);
            if (iconRes == null) {
                iconRes = Drawables.ic_recording;
            }


            Integer badge = RecordingLabels.badgeColor(RecordingsViewModel.getContext(owner), recording, owner.getSession());
            // When no badge color is found, the gloom color resource is used.
            if (badge == null) {
                badge = ContextCompat.getColor(RecordingsViewModel.getContext(owner), R.color.gloom);
            }

            // Only a recording that is not a single one is focusable
            models.add(new RecordingPosterViewModel(title, status, imageUrl, iconRes, badge, recording, !"single".equals(recording.getDescription())));
        }

        if (refresh) {
            // Cleared in place, so the owner keeps sharing the same list object.
            RecordingsViewModel.getRecordings(owner).clear();
        }
        RecordingsViewModel.getRecordings(owner).addAll(models);
        // Reflects whether the combined list is empty, not only this page.
        owner.getRefreshingLiveData().set(RecordingsViewModel.getRecordings(owner).isEmpty());
        owner.setTotalCount(
                (response.getTotalResults() != null ? response.getTotalResults() : 0L));
        // The start index grows by this page's entry count: 20 entries from index 40 make the next
        // start 60, and a null count adds 0.
        RecordingsViewModel.setStartIndex(owner, RecordingsViewModel.getStartIndex(owner) + (response.getEntryCount() != null ? response.getEntryCount() : 0L));
        final ObservableField<List<RecordingPosterViewModel>> list = owner.getRecordingsLiveData();
        list.set(RecordingsViewModel.getRecordings(owner));
        // notifyChange is needed because set receives the same list object it already holds, and
        // ObservableField notifies only when the reference changes.
        list.notifyChange();

        float progress = response.getQuota() != null ? (response.getQuota().getOccupied()) : 0;
        // Occupied over quota, truncated to a percentage: 30 of 120 gives 25. Without a quota the
        // result is 0 divided by 1, which is 0.
        progress = progress / (response.getQuota() != null ? (response.getQuota().getQuota()) : 1);
        owner.getCountLiveData().set((int)(progress * 100));
        owner.getLoadingLiveData().set(false);
        owner.getEmptyLiveData().set(true);

        // The callback runs at most once, because it is cleared right after, so a later page does
        // not run it again.
        final Function0<Unit> callback = RecordingsViewModel.getOnLoaded(owner);
        if (callback != null) {
            callback.invoke();
        }
        RecordingsViewModel.setOnLoaded(owner, null);
    }

    @Override
    public Unit invoke(final RecordingsResponse input) {
        applyRecordings(input);
        return Unit.INSTANCE;
    }
}
