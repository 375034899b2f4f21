/*
 * Error callback for the rating bitmap chain that logs the failure and returns Unit; it does not
 * keep the RatingPrompt passed in.
 */
package app.rating;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RatingErrorLogger implements Function1<Throwable, Unit> {

    public RatingErrorLogger(RatingPrompt notImportant) {
    }

    @Override
    public Unit invoke(final Throwable throwable) {
        LogFacade.error(throwable);
        return Unit.INSTANCE;
    }
}
