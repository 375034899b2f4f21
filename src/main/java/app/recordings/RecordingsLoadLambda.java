/*
 * Callback that RecordingsListLambda gives to the adapter's loadItems. When the list has items and
 * the activity still holds a saved bundle with an "adapter" entry, it posts an
 * AdapterStateRestorer. Because the saved state is then cleared, the restore happens at most once.
 * Separately from the list, a focus state of 3 makes it call allowsSeek on the adapter.
 */
package app.recordings;

import android.os.Bundle;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;

public final class RecordingsLoadLambda extends Lambda<Unit> implements Function0<Unit> {
    public final RecordingsListLambda owner;
    /**
     * The list exactly as RecordingsListLambda received it; it may be null.
     */
    public final List items;

    @Override
    public Unit invoke() {
        this.load();
        return Unit.INSTANCE;
    }

    public final void load() {
        Collection loadedItems = this.items;
        // A null or empty list skips the restore and leaves the saved state in place for a later
        // load.
        if (loadedItems != null && !loadedItems.isEmpty()) {
            Bundle savedState = RecordingGroupActivity.getSavedState(this.owner.activity);
            if (savedState != null) {
                Bundle adapterState = savedState.getBundle("adapter");
                if (adapterState != null) {
                    // Restore the adapter state once the list has been laid out, then forget it
                    RecordingGroupActivity.getBinding(this.owner.activity).recyclerView.post(new AdapterStateRestorer(adapterState, this));
                    RecordingGroupActivity.setSavedState(this.owner.activity, (Bundle) null);
                }
            }
        }

        // Runs whether or not a restore was posted. A restore posted above can still set state 3
        // later, after this check has already run.
        if (RecordingGroupActivity.getFocusState(this.owner.activity) == 3) {
            RecordingGroupActivity.getAdapter(this.owner.activity).allowsSeek();
        }

    }

    public RecordingsLoadLambda(RecordingsListLambda owner, List items) {
        super(0);
        this.owner = owner;
        this.items = items;
    }
}
