/*
 * Posted to the recordings list by RecordingsLoadLambda, it restores the saved adapter state and,
 * when that state leaves a selection active, sets the activity's focus state to 3.
 */
package app.recordings;

import android.os.Bundle;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

public final class AdapterStateRestorer implements Runnable {
    public final Bundle savedState;
    public final RecordingsLoadLambda parent;

    @Override
    public final void run() {
        RecordingGroupActivity.getAdapter(this.parent.owner.activity).restoreState(this.savedState);
        // Checked only after restoreState, so it reads the restored selection rather than the
        // previous one.
        if (RecordingGroupActivity.getAdapter(this.parent.owner.activity).hasActiveSelection()) {
            RecordingGroupActivity.setFocusState(this.parent.owner.activity, 3);
        }

    }

    public AdapterStateRestorer(Bundle savedState, RecordingsLoadLambda parent) {
        this.savedState = savedState;
        this.parent = parent;
    }
}
