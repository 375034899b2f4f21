/*
 * Maps the settings to the success text for planning a series recording and returns it as an
 * ObservableFuture.
 */
package app.recording;

import app.R;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeriesPlanSuccessMessage extends Lambda<ObservableFuture<String>> implements Function1<Settings, ObservableFuture<String>> {
    public final RecordingManager owner;

    @Override
    public final ObservableFuture<String> invoke(Settings settings2) {
        ObservableFuture<String> message;
        // Only NdvrFPA exactly true chooses the live FPA wording; null or false gives the plain
        // series wording.
        if (Intrinsics.areEqual(settings2.getNdvrFPA(), Boolean.valueOf(true))) {
            message = ObservableFuture.Companion.of(RecordingManager.getContext(this.owner).getString(R.string.recording_message_series_plan_live_success_fpa));
        } else {
            message = ObservableFuture.Companion.of(RecordingManager.getContext(this.owner).getString(R.string.recording_message_series_plan_success));
        }
        return message;
    }

    public SeriesPlanSuccessMessage(RecordingManager recordingManager) {
        super(1);
        this.owner = recordingManager;
    }
}
