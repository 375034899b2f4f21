/*
 * Maps the settings to the success text for planning a live recording and returns it as an
 * ObservableFuture. The FPA wording is used only when NdvrFPA is exactly true; otherwise the plain
 * wording is used with the plan name filled in.
 */
package app.recording;

import app.R;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LivePlanSuccessMessage extends Lambda<ObservableFuture<String>> implements Function1<Settings, ObservableFuture<String>> {
    public final RecordingManager owner;
    public final String planName;

    @Override
    public final ObservableFuture<String> invoke(Settings settings2) {
        ObservableFuture<String> message;
        if (Intrinsics.areEqual(settings2.getNdvrFPA(), Boolean.valueOf(true))) {
            message = ObservableFuture.Companion.of(RecordingManager.getContext(this.owner).getString(R.string.recording_message_live_plan_success_fpa));
        } else {
            // A null plan name is formatted as an empty string, so the text still builds; the FPA
            // branch does not use the name at all.
            message = ObservableFuture.Companion.of(RecordingManager.getContext(this.owner).getString(R.string.recording_message_live_plan_success, this.planName != null ? this.planName : ""));
        }
        return message;
    }

    public LivePlanSuccessMessage(RecordingManager recordingManager, String planName) {
        super(1);
        this.owner = recordingManager;
        this.planName = planName;
    }
}
