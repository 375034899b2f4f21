/*
 * Turns a failed recording request into a message on the owning RecordingManager. It first clears
 * the manager's busy flag and then unwraps the error. If the result is an ApiException whose
 * failure list holds an entry with code "blackout", it shows a message with request code 3 and
 * does not log. Every other error is logged and shown with request code 0. Both paths read the
 * manager's current recording to work out whether its time window is within range and which
 * program title to show.
 */
package app.recording;

import app.auth.session.ApiException;
import app.drm.status.Listing;
import app.image.CatalogItem;
import app.log.LogFacade;
import app.net.response.ResponseUtils;
import app.api.model.OespFailureResponse;
import app.timesync.TimeProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BlackoutErrorHandler extends Lambda implements Function1 {
    /**
     * Manager whose busy flag, preferences, current recording and message display this handler
     * uses.
     */
    public final RecordingManager owner;
    /**
     * Passed unchanged to showMessage on either path.
     */
    public final androidx.lifecycle.LifecycleOwner target;

    public final void handleError(Throwable error) {
        androidx.databinding.ObservableBoolean busy = this.owner.getBusy();
        boolean isBlackout = false;
        // Cleared before any branch, so the busy flag drops whichever message ends up shown.
        busy.set(false);
        // The unwrapped error decides the branch, but the generic path below logs the error as it
        // was passed in, not the unwrapped one.
        Throwable unwrapError = ResponseUtils.unwrapError(error);
        boolean isApiException = unwrapError instanceof ApiException;
        String title = null;
        if (isApiException) {
            List<OespFailureResponse> failures = ((ApiException) unwrapError).getAuthHeaders();
            if (failures != null) {
                // look for a failure carrying the blackout code
                search: {
                    // An empty failure list skips the search, so isBlackout stays false and
                    // control falls through to the generic path.
                    if (!(failures instanceof Collection) || !failures.isEmpty()) {
                        Iterator<OespFailureResponse> iterator = failures.iterator();
                        String code;
                        do {
                            // Running out of entries without a match leaves isBlackout false. The
                            // loop stops at the first entry whose code equals "blackout"; the
                            // comparison is null-safe, so a null code simply does not match.
                            if (!iterator.hasNext()) {
                                break search;
                            }
                            code = iterator.next().getCode();
                        } while (!Intrinsics.areEqual(code, "blackout"));
                        isBlackout = true;
                    }
                }
                // The blackout case returns early, so it is never logged and never shown as a
                // generic failure.
                if (isBlackout) {
                    RecordingManager recordingManager = this.owner;
                    androidx.lifecycle.LifecycleOwner target = this.target;
                    TimeProvider preferences = RecordingManager.getPreferences(this.owner);
                    Listing currentRecording = RecordingManager.getCurrentRecording(this.owner);
                    // With no current recording, both bounds passed to isWithinRange are null and
                    // the title stays null.
                    Long startTime = currentRecording != null ? currentRecording.getStartTime() : null;
                    Listing currentRecording2 = RecordingManager.getCurrentRecording(this.owner);
                    boolean isWithinRange = preferences.isWithinRange(startTime, currentRecording2 != null ? currentRecording2.getEndTime() : null);
                    Listing currentRecording3 = RecordingManager.getCurrentRecording(this.owner);
                    if (currentRecording3 != null) {
                        CatalogItem program = currentRecording3.getProgram();
                        if (program != null) {
                            title = program.getTitle();
                        }
                    }
                    // Uses request code 3, where the generic path below uses 0; both boolean flags
                    // are false.
                    RecordingManager.showMessage$default(recordingManager, target, 3, false, false, isWithinRange, title, 8, null);
                    return;
                }
            }
        }
        // Reached when the unwrapped error is not an ApiException, carries no failure list, or has
        // no blackout entry.
        LogFacade.error(error);
        RecordingManager recordingManager2 = this.owner;
        androidx.lifecycle.LifecycleOwner target2 = this.target;
        TimeProvider preferences2 = RecordingManager.getPreferences(this.owner);
        Listing currentRecording4 = RecordingManager.getCurrentRecording(this.owner);
        Long startTime2 = currentRecording4 != null ? currentRecording4.getStartTime() : null;
        Listing currentRecording5 = RecordingManager.getCurrentRecording(this.owner);
        boolean isWithinRange2 = preferences2.isWithinRange(startTime2, currentRecording5 != null ? currentRecording5.getEndTime() : null);
        Listing currentRecording6 = RecordingManager.getCurrentRecording(this.owner);
        if (currentRecording6 != null) {
            CatalogItem program2 = currentRecording6.getProgram();
            if (program2 != null) {
                title = program2.getTitle();
            }
        }
        RecordingManager.showMessage$default(recordingManager2, target2, 0, false, false, isWithinRange2, title, 8, null);
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public BlackoutErrorHandler(RecordingManager recordingManager, androidx.lifecycle.LifecycleOwner target) {
        super(1);
        this.owner = recordingManager;
        this.target = target;
    }
}
