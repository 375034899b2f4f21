/*
 * Success callback for a settings and storage quota pair. It copies the retention settings and the
 * quota level into the list view model's observable fields and ends the progress state.
 */
package app.recording;

import androidx.databinding.ObservableBoolean;

import app.model.recording.StorageQuota;
import app.settings.model.Settings;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsStateUpdater implements Function1<Pair<Settings, StorageQuota>, Unit> {

    public final RecordingsListViewModel owner;

    public SettingsStateUpdater(RecordingsListViewModel owner) {
        this.owner = owner;
    }

    public void applyPlanState(Pair<Settings, StorageQuota> pair) {
        Settings settings = pair.getFirst();
        final StorageQuota capacity = pair.getSecond();

        // Apply plan settings to live data
        final ObservableBoolean fullLiveData = owner.getFullLiveData();
        Boolean v = settings.getRecordingRetentionDefaultChoice();
        // A null default choice counts as false.
        fullLiveData.set(v != null ? v : false);

        // True only for a retention day count above zero; null or 0 gives false.
        owner.getErrorLiveData().set((settings.getRecordingRetentionDays() != null && settings.getRecordingRetentionDays() > 0L));
        owner.getStateLiveData().set(capacity.getLevel());
        owner.getProgressLiveData().set(false);
    }

    @Override
    public Unit invoke(final Pair<Settings, StorageQuota> event) {
        applyPlanState(event);
        return Unit.INSTANCE;
    }
}
