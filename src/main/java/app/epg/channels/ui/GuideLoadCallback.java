/*
 * Receives the recording states loaded by the pipeline in ProgramTimeline.bindLifecycle and makes
 * them available to fillItem.
 */
package app.epg.channels.ui;

import android.os.SystemClock;
import app.model.recording.RecordingStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GuideLoadCallback
        extends Lambda
        implements Function1 {

    public final ProgramTimeline owner;

    public final void onLoaded(RecordingStateList it) {

        // The list is stored before the uptime is stamped, so cells filled after this point carry
        // both the new states and the newer sortOrder.
        ProgramTimeline.setTagList(owner, it.getStates());
        ProgramTimeline.setLastUpdateTime(owner, SystemClock.uptimeMillis());

        // The refresh callback is optional; with none set, the states are still stored, but no one
        // is notified.
        Function0<Unit> callback = owner.getRefreshCallback();
        if (callback != null)
            callback.invoke();

    }
    @Override
    public Object invoke(Object value) {
        onLoaded((RecordingStateList) value);
        return Unit.INSTANCE;
    }

    public GuideLoadCallback(ProgramTimeline outer) {
        super(1);
        owner = outer;
    }
}
