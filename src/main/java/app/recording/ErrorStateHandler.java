/*
 * Error callback for the list view model that logs the error and clears the owner's progress flag,
 * so the flag does not stay set after a failure.
 */
package app.recording;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorStateHandler implements Function1<Throwable, Unit> {

    public final RecordingsListViewModel owner;

    public ErrorStateHandler(RecordingsListViewModel owner) {
        this.owner = owner;
    }


    public void handleError(final Throwable ignored) {
        LogFacade.error(ignored);
        owner.getProgressLiveData().set(false);
    }

    @Override
    public Unit invoke(final Throwable ignored) {
        handleError(ignored);
        return Unit.INSTANCE;
    }
}
