/*
 * Maps the settings to the success text shown after a single recording is cancelled. It picks the
 * FPA wording when NdvrFPA is true and the plain wording otherwise, and returns the chosen string
 * as an ObservableFuture.
 */
package app.recording;

import app.R;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelSuccessMessage extends Lambda<ObservableFuture<String>> implements Function1<Settings, ObservableFuture<String>> {
    public final RecordingManager owner;

    @Override
    public final ObservableFuture<String> invoke(Settings settings2) {
        ObservableFuture<String> message;
        // The comparison with Boolean true is null-safe, so a null setting picks the plain wording
        // just as false does.
        if (Intrinsics.areEqual(settings2.getNdvrFPA(), Boolean.valueOf(true))) {
            message = ObservableFuture.Companion.of(RecordingManager.getContext(this.owner).getString(R.string.recording_message_single_live_cancel_success_fpa));
        } else {
            message = ObservableFuture.Companion.of(RecordingManager.getContext(this.owner).getString(R.string.recording_message_single_cancel_success));
        }
        return message;
    }

    public CancelSuccessMessage(RecordingManager recordingManager) {
        super(1);
        this.owner = recordingManager;
    }
}
