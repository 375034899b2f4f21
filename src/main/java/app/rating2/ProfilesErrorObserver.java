/*
 * Callback for a failed profiles request: it logs the Throwable with LogFacade.error, then reports
 * the "Profiles" label with the start time captured at construction and the current time to
 * countFailure.
 */
package app.rating2;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfilesErrorObserver extends Lambda implements Function1 {
    public final long startTime;
    public final RatingController controller;

    public ProfilesErrorObserver(RatingController owner, long startTime_) {
        super(1);
        controller = owner;
        startTime = startTime_;
    }

    public final void onProfilesError(Throwable throwable) {
        LogFacade.error(throwable);
        controller.countFailure("Profiles", startTime, System.currentTimeMillis());
    }

    @Override
    public Object invoke(Object o) {
        onProfilesError((Throwable) o);
        return Unit.INSTANCE;
    }
}
