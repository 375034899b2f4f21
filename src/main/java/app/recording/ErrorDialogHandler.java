/*
 * Error callback for loading recordings: it ends the loading state, logs the error and opens
 * GenericErrorActivity for a result, with the error attached to the intent.
 */
package app.recording;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorDialogHandler implements Function1<Throwable, Unit> {

    public final RecordingsViewModel owner;

    public ErrorDialogHandler(RecordingsViewModel owner) {
        this.owner = owner;
    }

    public void showError(final Throwable error) {
        // The loading flag is cleared and the empty flag set before the activity starts, so the
        // screen does not stay in its loading state after the failure.
        owner.getLoadingLiveData().set(false);
        owner.getEmptyLiveData().set(true);
        LogFacade.error(error);
        // Mask 6 leaves the second and third intent arguments at their default values
        BaseApplication.Companion.startActivityForResultInContext(
                RecordingsViewModel.getContext(owner),
                GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion,
                        RecordingsViewModel.getContext(owner), null, null,
                        error, 6, null),
                1863);
    }

    @Override
    public Unit invoke(final Throwable error) {
        showError(error);
        return Unit.INSTANCE;
    }
}
