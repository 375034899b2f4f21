/*
 * Function that clears the owner's onLoaded callback by setting it to null, so a stored callback
 * is dropped without being run.
 */
package app.recording;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearCallbackAction implements Function0<Unit> {

    public final RecordingsViewModel owner;

    public ClearCallbackAction(RecordingsViewModel owner) {
        this.owner = owner;
    }


    @Override
    public Unit invoke() {
        clearCallback();
        return Unit.INSTANCE;
    }

    public void clearCallback() {
        RecordingsViewModel.setOnLoaded(owner, null);
    }
}
