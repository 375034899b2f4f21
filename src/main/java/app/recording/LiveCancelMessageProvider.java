/*
 * Chooses the series-cancel message text from settings and returns it as an already completed
 * future. RecordingManager.showMessage uses it for confirmed series requests with request code 1
 * and programError set.
 */
package app.recording;

import app.R;
import app.observable.ObservableFuture;
import app.settings.model.Settings;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class LiveCancelMessageProvider implements Function1<Settings, ObservableFuture<String>> {

    public final RecordingManager owner;

    public LiveCancelMessageProvider(RecordingManager owner) {
        this.owner = owner;
    }

    @Override
    public ObservableFuture<String> invoke(final Settings settings) {
        // Only a Boolean true matches; a null or false from getNdvrFPA picks the general
        // series-cancel string.
        if (Objects.equals(settings.getNdvrFPA(), true)) {
            return ObservableFuture.Companion.just(RecordingManager.getContext(owner).getString(R.string.recording_message_series_live_cancel_success));
        } else {
            return ObservableFuture.Companion.just(RecordingManager.getContext(owner).getString(R.string.recording_message_series_cancel_success));
        }
    }
}
